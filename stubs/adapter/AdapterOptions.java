package adapter;

/**
 * Stand-in for the ads SDK's adapter options, which the project names but calls nothing on.
 */
public final class AdapterOptions {
}
