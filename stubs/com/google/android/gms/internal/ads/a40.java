package com.google.android.gms.internal.ads;

/**
 * Stand-in for an ads SDK type that the project names but calls nothing on.
 */
public final class a40 {
}
