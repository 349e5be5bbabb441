package entries

/**
 * The two flags of a config entry.
 */
class ConfigValue(
    var strictMode: Boolean,
    var debugMode: Boolean,
)
