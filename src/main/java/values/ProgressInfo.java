package values;

/**
 * How far a recognition run has got, in percent.
 */
public final class ProgressInfo {
    public final int percent;

    public ProgressInfo(int percent) {
        this.percent = percent;
    }
}
