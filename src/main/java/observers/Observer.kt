package observers

/**
 * An observer kept by ConfigBuilder.
 */
interface Observer
