/*
 * Plays looping background music from a raw resource in a started service. An intent with the PLAY
 * action creates the player on first use and resumes it afterwards, and any other intent,
 * including a null one, pauses it. The single player is reused across commands until onDestroy
 * stops and releases it.
 */
package com.dravivan.btspuzzlejigsaw.service

import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.IBinder
import android.os.PowerManager

import com.aibangstudio.btspuzzlejigsaw.R

class MyService : Service(), MediaPlayer.OnPreparedListener {
    var player: MediaPlayer? = null
    override fun onDestroy() {
        super.onDestroy()
        player?.stop()
        player?.release()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val action = intent?.action ?: ""

        if (action == "com.example.action.PLAY") {
            if (player == null) {
                player = MediaPlayer.create(this, R.raw.backsound_app)
                player?.apply {
                    setVolume(0.5f, 0.5f) // Set volume
                    // A partial wake lock keeps the CPU running, so playback can continue while
                    // the screen is off.
                    setWakeMode(applicationContext, PowerManager.PARTIAL_WAKE_LOCK)
                    start()
                    isLooping = true // Set looping after starting
                }
            } else {
                player?.start()
            }
        } else {
            player?.pause()
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onPrepared(mp: MediaPlayer) {

    }
}
