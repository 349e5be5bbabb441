/*
 * Collects config entries and observers under builder-wide strict and debug flags. Each added
 * entry's settings become strict or debug when either its value or the builder asks for it.
 */
package app.config

import entries.ConfigItem
import entries.ConfigValue
import observers.Observer
import java.util.ArrayList

class ConfigBuilder(
    strictMode: Boolean,
    debugMode: Boolean,
) {
    val items = ArrayList<ConfigItem<*>>()
    val observers = ArrayList<Observer>()
    val strictMode: Boolean
    val debugMode: Boolean

    init {
        this.strictMode = strictMode
        this.debugMode = debugMode
    }

    fun <T> addEntry(entry: ConfigItem<T>, value: ConfigValue) {
        entry.settings.run {
            // A builder flag can switch an entry's flag on but never off: for example, a value of
            // false with a builder flag of true gives true.
            this.strictMode = value.strictMode || this@ConfigBuilder.strictMode
            this.debugMode = value.debugMode || this@ConfigBuilder.debugMode
        }
        items.add(entry)
    }
}
