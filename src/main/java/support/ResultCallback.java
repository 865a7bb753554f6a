/*
 * Only keeps a reference to the HomeFragment it is given.
 */
package support;

import com.teltator.bengalidictionary.ui.home.HomeFragment;

/** Made by HomeFragment's constructor; holds the fragment that receives activity results. */
public final class ResultCallback {
    public final HomeFragment fragment;

    public ResultCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
