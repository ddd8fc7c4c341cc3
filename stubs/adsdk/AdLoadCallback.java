package adsdk;

/**
 * Stand-in for the ads SDK's load callback: one of the two is called on the main looper.
 */
public abstract class AdLoadCallback<T> {
    public abstract void onLoaded(T ad);

    public abstract void onFailed(LoadError error);
}
