package compat

import androidx.appcompat.app.AppCompatActivity

/** The app's base activity. */
open class CompatActivity : AppCompatActivity()
