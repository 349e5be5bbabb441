package com.dravivan.btspuzzlejigsaw.data.local

import app.data.AppDao
import androidx.room.RoomDatabase as e_2

abstract class AppDatabase : e_2() {
    /**
     * Subclasses supply the DAO; callers reach AppDao only through this.
     */
    abstract fun getDao(): AppDao
}
