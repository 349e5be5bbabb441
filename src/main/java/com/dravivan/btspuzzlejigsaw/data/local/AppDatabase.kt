/*
 * Room database exposing its data access solely through getDao's AppDao.
 */
package com.dravivan.btspuzzlejigsaw.data.local

import app.data.AppDao
import androidx.room.RoomDatabase

abstract class AppDatabase : RoomDatabase() {
    abstract fun getDao(): AppDao
}
