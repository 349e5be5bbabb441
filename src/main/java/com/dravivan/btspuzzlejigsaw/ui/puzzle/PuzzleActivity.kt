/*
 * Runs one jigsaw round for a single image at a chosen level, and shows rewarded ads for hints,
 * for revealing the image and after saving or moving to the next image. onCreate reads the image
 * and level from the intent, builds the progress dialog, calls showLoading and wires the buttons,
 * while PuzzleRunnable and PuzzleListener do the deferred loading and callbacks. The pieces list
 * and each piece's canMove flag are the shared game state: noPieceCanMove decides whether help,
 * reset and back-confirmation apply, and showAdIfOnline's hint can finish the round through
 * onPuzzleSolved. One MediaPlayer is swapped between a clap and a "correct" sound and released
 * before every replacement and in onDestroy.
 */
package com.dravivan.btspuzzlejigsaw.ui.puzzle

import android.app.ProgressDialog
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.media.MediaPlayer
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.aibangstudio.btspuzzlejigsaw.R
import com.dravivan.btspuzzlejigsaw.domain.entity.ImageEntity
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import app.ui.base.BaseBindingActivity
import app.click.ActionClickListener
import app.click.ViewClickListener
import app.puzzle.callbacks.DialogActionListener
import app.puzzle.callbacks.DialogDismissListener
import puzzle.ImagesErrorConsumer
import puzzle.LevelErrorConsumer
import app.puzzle.callbacks.LevelUpdatedAction
import app.puzzle.callbacks.MediaScanListener
import app.puzzle.callbacks.PuzzleListener
import app.puzzle.callbacks.PuzzleRunnable
import app.puzzle.callbacks.PuzzleViewModel
import app.resources.observeOnSchedulers
import extensions.click
import app.resources.resolveViewModel
import views.hide
import views.show
import app.ads2.AdNetworkManagers
import ads.AdConfig
import ads.AdController
import ads.RewardCallback
import preference.PreferenceHelper
import rx.ImagesConsumer
import app.ui.home.ExitClickListener
import click.chooseLevel
import databinding.ActivityPuzzleBinding
import piece.PuzzlePieceView
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PuzzleActivity : BaseBindingActivity<ActivityPuzzleBinding>(ActivityPuzzleBinding::inflate) {

    /**
     * Resolved on first access, which happens in onCreate when the images LiveData is observed.
     */
    val viewModel: PuzzleViewModel by lazy {
        resolveViewModel(this, PuzzleViewModel::class, null, null)
    }
    /**
     * Falls back to a default ImageEntity when the extra is missing; levelAchieved is also updated
     * locally in onPuzzleSolved, so solving the same level twice writes to the repository only
     * once.
     */
    lateinit var imageEntity: ImageEntity
    lateinit var reviewManager: ReviewManager
    lateinit var progressDialog: ProgressDialog
    lateinit var prefHelper: PreferenceHelper
    /**
     * When this is null, the save button reads the bitmap from the ImageView's drawable instead.
     */
    var bitmap: Bitmap? = null
    /**
     * Starts empty, and all on an empty list is true, so until pieces are assigned noPieceCanMove
     * returns true: help and reset do nothing and back exits without a dialog.
     */
    var pieces = listOf<PuzzlePieceView>()
    var images: List<ImageEntity> = emptyList()
    var level = 1
    @JvmField
    var reviewInfo: ReviewInfo? = null
    /**
     * First assigned in showLoading during onCreate; onDestroy releases it and relies on that
     * having happened.
     */
    lateinit var mediaPlayer: MediaPlayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Managers are created only when the controller is not yet initialized, so an existing set
        // is kept across activity instances.
        if (!AdController.isInitialized())
            AdController.adNetworkManagers = AdNetworkManagers(this)

        prefHelper = PreferenceHelper(this)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = "BTS Jigsaw Puzzle"

        imageEntity = intent.getParcelableExtra<ImageEntity>("image_entity_extra")
            ?: ImageEntity()
        level = intent.getIntExtra("game_level_extra", 1)

        // Must be built before showLoading, which calls show on it and also creates the first
        // MediaPlayer.
        progressDialog = ProgressDialog(this)
            .apply {
                setMessage("Preparing jigsaw puzzle...")
            }
        showLoading()

        reviewManager = ReviewManagerFactory.create(this)
        reviewManager.requestReviewFlow().addOnCompleteListener(PuzzleListener(this, 1))

        binding.btnBack.click {
            finish()
        }

        binding.btnChangeLevel.click {
            chooseLevel(this, imageEntity, LevelChangedHandler(this))
        }
        binding.btnNext.click {
            showAdThen(NextImageAction(this))

        }
        // saveBitmap returns a Uri or throws, so url is null only when bitmap is null; in that
        // case the image shown in the ImageView is saved instead.
        binding.btnSave.click {
            try {
                val url = bitmap?.let { saveBitmap(this, it) }

                if (url == null) {
                    val imageView: ImageView = binding.imageView // get the ImageView instance
                    val drawable = imageView.drawable as BitmapDrawable // get the drawable from the ImageView
                    val bitmap = drawable.bitmap // get the Bitmap object from the drawable
                    saveBitmap(this, bitmap)
                }

                showAdThen(ImageSavedAction(this), true)
            } catch (e: IOException) {
                e.printStackTrace()
                Snackbar.make(binding.imageView, "Failed to save the image", Snackbar.LENGTH_LONG).show()
            }

        }

        // The repository subscription is added to the view model's disposables, so its lifetime
        // follows the view model rather than this activity.
        viewModel.images.observe(this, PuzzleListener(this, 0))
        viewModel.disposables.add(
            viewModel.getImageRepository().getImages()
                .observeOnSchedulers(viewModel.getSchedulerProvider())
                .subscribe(ImagesConsumer(viewModel), ImagesErrorConsumer)
        )
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.puzzle_menu, menu)
        // The reveal action has no use on level 1. reloadPuzzle rebuilds the menu for every
        // level.
        if (level == 1) {
            menu?.findItem(R.id.action_visible)?.isVisible = false
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_help -> {
                // Help applies only while at least one piece can still move; the "first_watch_ad"
                // preference defaults to true, so the explanation dialog is shown until something
                // sets it false.
                if (!noPieceCanMove()) {
                    if (prefHelper.preferences.getBoolean("first_watch_ad", true)) {
                        val builder = AlertDialog.Builder(this)
                        val view = layoutInflater.inflate(R.layout.dialog_watch_ad, null)
                        builder.setView(view)
                        val btnWatch = view.findViewById<MaterialButton>(R.id.btnWatch)
                        val dialog = builder.create()
                        btnWatch.setOnClickListener(
                            DialogActionListener(
                                dialog,
                                this,
                            )
                        )
                        dialog.show()
                    } else {
                        showAdIfOnline()
                    }
                }
            }

            R.id.action_reset -> {
                if (!noPieceCanMove()) {
                    val builder = AlertDialog.Builder(this)
                    val view = layoutInflater.inflate(R.layout.dialog_reset_puzzle, null)
                    builder.setView(view)
                    val btnYa = view.findViewById<MaterialButton>(R.id.btnYa)
                    val btnCancel = view.findViewById<MaterialButton>(R.id.btnCancel)
                    val dialog = builder.create()
                    btnYa.setOnClickListener(
                        ActionClickListener(
                            dialog,
                            this
                        )
                    )
                    btnCancel.setOnClickListener(DialogDismissListener(dialog, 0))
                    dialog.show()
                }
            }

            // After the reward, the full image fades to half opacity over 1 s, and PuzzleRunnable
            // with code 3 runs 5000 ms later.
            R.id.action_visible -> showAdThen(object : RewardCallback {
                override fun onComplete() {
                    binding.imageView.animate().alpha(0.5f).setDuration(1000).start()
                    Handler().postDelayed(
                        PuzzleRunnable(this@PuzzleActivity, 3), 5000
                    )
                }
            })
        }

        // Returns the superclass result for every item, handled or not.
        return super.onOptionsItemSelected(item)
    }

    companion object {
        @JvmStatic
        fun reloadPuzzle(activity: PuzzleActivity) {
            activity.binding.imageView.alpha = .5f
            activity.binding.lottie.hide()
            activity.showLoading()
            activity.binding.layoutButton.visibility = View.GONE
            activity.binding.layoutButton.alpha = 0f
            // The menu is rebuilt so the reveal action follows the new level.
            activity.invalidateOptionsMenu()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun saveBitmap(activity: PuzzleActivity, bitmap: Bitmap): Uri? {
            // The timestamp has one-second resolution, so two saves in the same second get the
            // same name; on the pre-Q path FileOutputStream then overwrites the earlier file.
            val filename = "puzzle-${
                SimpleDateFormat(
                    "yyMMddHHmmss",
                    Locale.US
                ).format(Date())
            }"
            // On Android Q and later the image goes through MediaStore into Download/BTS Puzzle; a
            // null insert result becomes an IOException for the caller.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, "$filename.jpg")
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, "Download/BTS Puzzle")
                }
                val contentResolver = activity.contentResolver
                val uri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
                    ?: throw IOException("Failed to create new MediaStore record.")
                // use closes the stream after compress and flush, even when compress throws.
                contentResolver.openOutputStream(uri).use { stream: OutputStream? ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                    stream?.flush()
                }
                uri
            } else {
                // Before Q the JPEG is written straight into the public Pictures directory, then
                // scanned so that media apps can find it; the returned Uri is a file Uri.
                val imagesDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES
                ).toString()
                val newFile = File(imagesDir, "$filename.jpg")
                FileOutputStream(newFile).use { stream ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                }
                MediaScannerConnection.scanFile(activity, arrayOf(newFile.absolutePath), null, MediaScanListener.instance)
                Uri.fromFile(newFile)
            }
        }
    }

    /**
     * Progress is only raised: with levelAchieved 1, solving level 2 writes 2, and a later solve
     * of level 1 writes nothing. The local value is set right after subscribing and does not wait
     * for the write to finish.
     */
    fun onPuzzleSolved() {
        if (imageEntity.levelAchieved < level) {
            val imageId = imageEntity.id
            val schedulerProvider = viewModel.getSchedulerProvider()
            viewModel.disposables.add(
                viewModel.getImageRepository().updateLevelAchieved(imageId, level)
                    .observeOn(schedulerProvider.ui())
                    .subscribeOn(schedulerProvider.io())
                    .subscribe(LevelUpdatedAction(imageId), LevelErrorConsumer)
            )
            imageEntity.levelAchieved = level
        }
        // Saving is offered only once level 3 has been achieved for this image.
        if (imageEntity.levelAchieved == 3) {
            binding.btnSave.show()
        }
        // The new "correct" player is released later by the next showLoading or by onDestroy.
        mediaPlayer.release()
        mediaPlayer = MediaPlayer.create(this, R.raw.correct)
        mediaPlayer.start()
        // Pieces fade out while the full image fades in, so the solved picture replaces the pieces
        // over the same 1 s.
        for (puzzlePiece in pieces) {
            puzzlePiece.animate().alpha(0f).setDuration(1000).start()
        }

        binding.imageView.animate().alpha(1f).setDuration(1000).start()
        binding.lottie.show()

        binding.lottie.playAnimation()
        binding.layoutButton.visibility = View.VISIBLE
        binding.layoutButton.animate().alpha(1f).setDuration(1000).start()

        // The stored count starts from 0, so the first solve stores 1; apply writes in the
        // background.
        val finishCount = prefHelper.preferences.getInt("game_finish_count", 0) + 1
        val editor = prefHelper.preferences.edit()
        editor.putInt("game_finish_count", finishCount)
        editor.apply()

        // The review step runs one second after the solve animations start.
        Handler().postDelayed(PuzzleRunnable(this, PuzzleRunnable.SHOW_REVIEW_INAPP), 1000)
    }

    /**
     * Called from onCreate and from reloadPuzzle.
     */
    fun showLoading() {
        progressDialog.show()
        // This is replaced by the "correct" sound in onPuzzleSolved. Each replaced player is
        // released first.
        if (::mediaPlayer.isInitialized) mediaPlayer.release()
        mediaPlayer = MediaPlayer.create(this, R.raw.clap)
        // The image load is posted through the ImageView, so it runs later on the UI thread
        // instead of inside this call.
        binding.imageView.post(PuzzleRunnable(this, PuzzleRunnable.LOAD_IMAGE))
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer.release()
    }

    /**
     * Back exits directly when no piece can move, so a solved or empty board exits at once;
     * otherwise ExitClickListener handles the confirm button.
     */
    override fun onBackPressed() {
        if (noPieceCanMove()) {
            super.onBackPressed()
        } else {
            val builder = AlertDialog.Builder(this)
            val view = layoutInflater.inflate(R.layout.dialog_exit_play, null)
            builder.setView(view)
            val btnYa = view.findViewById<MaterialButton>(R.id.btnYa)
            val btnCancel = view.findViewById<MaterialButton>(R.id.btnCancel)
            val dialog = builder.create()
            btnYa.setOnClickListener(
                ExitClickListener(
                    dialog, this
                )
            )
            btnCancel.setOnClickListener(DialogDismissListener(dialog, 1))
            dialog.show()
        }
    }

    /**
     * The ad is attempted only when connected: from Android M on, the active network must have a
     * Wi-Fi, cellular, Ethernet or Bluetooth transport; before M the active NetworkInfo must
     * report connected. With no active network, both paths give false.
     */
    fun showAdIfOnline() {
        val connManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            connManager.activeNetwork?.let { network ->
                connManager.getNetworkCapabilities(network)?.let { capabilities ->
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
                }
            } ?: false
        } else {
            connManager.activeNetworkInfo?.isConnected ?: false
        }

        if (isConnected) {
            // Shared by the two lambdas below: rewardListener writes the amount, and the reward
            // callback reads it.
            var rewardAmount = 0
            AdController.callback = object : RewardCallback {
                override fun onComplete() {
                    // rewardAmount stays 0 unless the ad controller reported a ready ad through
                    // rewardListener, so a reward arriving with 0 is treated as a cancelled or
                    // unavailable ad.
                    if (rewardAmount != 0) {
                        // Move the first movable piece to its place as a hint
                        val piece = pieces.find { it.canMove }!!
                        // canMove is cleared at once, not when the 1 s animation ends, so if this
                        // was the last movable piece, onPuzzleSolved runs while the piece is still
                        // moving.
                        piece.animate().x(piece.xCoord.toFloat()).y(piece.yCoord.toFloat())
                            .setDuration(1000).start()
                        piece.canMove = false
                        if (noPieceCanMove()) {
                            onPuzzleSolved()
                        }
                    } else {
                        Snackbar.make(
                            binding.imageView,
                            "Canceled ad, puzzle hint not showing :(",
                            Snackbar.LENGTH_LONG
                        ).show()
                    }

                }
            }
            // Receives whether a rewarded ad was ready and its reward amount; when it is not
            // ready, only the snackbar is shown.
            val rewardListener: (Boolean, Int) -> Unit = { isRewardedReady, amount ->
                if (isRewardedReady) {
                    rewardAmount = amount
                } else {
                    Snackbar.make(
                        binding.imageView,
                        "The rewarded ad wasn't ready yet.",
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
            // Only the first entry of AdConfig.networks is used; a value other than "ADMOB" or
            // "UNITY" shows no ad, but the callback above stays set.
            when (AdConfig.networks[0]) {
                "ADMOB" -> {
                    AdController.showAdMobRewarded(rewardListener, false)
                }

                "UNITY" -> {
                    AdController.showUnityRewarded(rewardListener, false)
                }
            }
        } else {
            // The snackbar stays until its Close action, which ViewClickListener handles, is used.
            val snackbar = Snackbar.make(
                binding.imageView,
                "You are not connected to the internet. Please verify your data connection and try again",
                Snackbar.LENGTH_INDEFINITE
            )
            snackbar.setAction("Close", ViewClickListener(snackbar))
            snackbar.show()
        }
    }

    fun noPieceCanMove(): Boolean {
        // True for an empty list, which is why the game treats an unloaded board like a solved
        // one.
        return pieces.all { !it.canMove }
    }

}
