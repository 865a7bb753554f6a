/*
 * Checks that every FlagProvider call made through FlagProviderProxy reaches the wrapped
 * FlagProviderStub and that its answer comes back unchanged. The anonymous stub builds each return
 * value from all of its arguments, so a dropped or altered argument changes the result. The
 * unwrapped init argument is kept in a one-element array, because the anonymous class can only
 * write to it through an effectively final local. The test ends by checking that asInterface on
 * the stub itself returns that same object.
 */
package app.flags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.dynamic.ObjectWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlagsTest {
    @Test
    public void flagValuesComeBackThroughProxy() {
        // Holds the unwrapped init argument so the test body can read it once the call returns.
        Object[] initialized = new Object[1];
        FlagProviderStub stub = new FlagProviderStub() {
            @Override
            public void init(ObjectWrapper wrapper) {
                initialized[0] = ObjectWrapper.unwrap(wrapper);
            }

            @Override
            public long getLongFlagValue(String flagName, long l, int i) {
                // Folds both numbers into one value: 123456789012 with i = 3 gives 1234567890123.
                // Any other flag name gives -1, so a wrong name also shows up.
                return flagName.equals("long") ? l * 10 + i : -1;
            }

            @Override
            public int getIntFlagValue(String flagName, int i, int i2) {
                return flagName.equals("int") ? i * 10 + i2 : -1;
            }

            @Override
            public String getStringFlagValue(String flagName, String str2, int i) {
                // Joins all three arguments, so ("str", "default", 7) gives "str:default:7".
                return flagName + ":" + str2 + ":" + i;
            }

            @Override
            public boolean getBooleanFlagValue(String flagName, boolean z, int i) {
                // True only for the name "bool" with z false and i equal to 2, so the two calls
                // below expect opposite answers.
                return flagName.equals("bool") && !z && i == 2;
            }
        };
        FlagProvider proxy = new FlagProviderProxy(stub);

        // The wrapped "context" string must arrive in the stub's init unchanged.
        proxy.init((ObjectWrapper) ObjectWrapper.wrap("context"));
        assertEquals("context", initialized[0]);
        assertEquals(123456789012L * 10 + 3, proxy.getLongFlagValue("long", 123456789012L, 3));
        // With i = 4 and i2 = 2, i * 10 + i2 is 42.
        assertEquals(42, proxy.getIntFlagValue("int", 4, 2));
        assertEquals("str:default:7", proxy.getStringFlagValue("str", "default", 7));
        assertTrue(proxy.getBooleanFlagValue("bool", false, 2));
        assertFalse(proxy.getBooleanFlagValue("bool", true, 2));
        // Passing the stub itself must return the same instance, not a new wrapper around it.
        assertSame(stub, FlagProviderStub.asInterface(stub));
    }
}
