package adsdk;

/**
 * Stand-in for the ads SDK's ad request; the stand-in loads take no targeting.
 */
public final class AdQuery {
    private AdQuery() {
    }

    public static final class Builder {
        public AdQuery build() {
            return new AdQuery();
        }
    }
}
