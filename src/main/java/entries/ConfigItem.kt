/*
 * Each item starts with both flags off, in its own ConfigValue.
 */
package entries

/**
 * A config entry; ConfigBuilder.addEntry sets the flags in its settings.
 */
class ConfigItem<T> {
    val settings = ConfigValue(strictMode = false, debugMode = false)
}
