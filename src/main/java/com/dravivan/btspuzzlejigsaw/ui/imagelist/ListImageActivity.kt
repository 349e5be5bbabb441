/*
 * Shows the puzzle images in a two-column grid and opens level selection when one is tapped.
 * onCreate wires the grid, ad banner and back button, then starts observing the view model's
 * images. It then subscribes to the repository so each loaded list is pushed into that observable
 * value and rendered by observeImages. The subscription is kept in the view model's disposables.
 */
package com.dravivan.btspuzzlejigsaw.ui.imagelist

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import ads.AdConfig
import ads.AdController

import app.ui.base.BaseBindingActivity

import click.chooseLevel

import com.dravivan.btspuzzlejigsaw.databinding.ActivityListImageBinding
import com.dravivan.btspuzzlejigsaw.domain.ResultUseCase
import com.dravivan.btspuzzlejigsaw.domain.entity.ImageEntity

import app.click.LevelPickedHandler
import app.click.ImageListAdapter
import app.click.ImageListViewModel
import app.click.ViewClickListener

import app.ads2.AdNetworkManagers

import org.koin.androidx.viewmodel.ext.android.viewModel

import app.resources.observeOnSchedulers

class ListImageActivity : BaseBindingActivity<ActivityListImageBinding>(
    ActivityListImageBinding::inflate
) {

    private val viewModel: ImageListViewModel by viewModel()
    /**
     * Created on first use in onCreate; each tapped row calls onImageClicked with its image.
     */
    private val adapter by lazy {
        ImageListAdapter(::onImageClicked)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Ad managers are built only when the controller has none yet, so a later visit reuses the
        // existing ones.
        if (!AdController.isInitialized()) {
            AdController.adNetworkManagers = AdNetworkManagers(this)
        }
        with(binding) {
            rvImage.layoutManager = GridLayoutManager(rvImage.context, 2)
            rvImage.adapter = adapter

            if (AdController.isInitialized()) {
                // Only the first entry of AdConfig.networks picks the banner provider; any name
                // other than these four loads no banner.
                when (AdConfig.networks[0]) {
                    "FAN" -> AdController.loadFanBanner(adLayout)
                    "ADMOB" -> AdController.loadAdMobBanner(adLayout)
                    "UNITY" -> AdController.loadUnityBanner(adLayout)
                    "STARTAPP" -> AdController.loadStartAppBanner(adLayout)
                }
            } else {
                AdController.adNetworkManagers = AdNetworkManagers(this@ListImageActivity)
            }

            btnBack.setOnClickListener(ViewClickListener(this@ListImageActivity))
        }

        // Registered before the load starts, so the first result delivered through images is
        // rendered.
        viewModel.images.observe(this, ::observeImages)

        // Load the images and keep the subscription in the view model's disposables
        val vm = viewModel
        // The subscription is held by the view model, so its callback captures the view model
        // alone, not this activity.
        vm.disposables.add(
            vm.repository.getImages()
                .observeOnSchedulers(vm.schedulers)
                .subscribe({ vm.images.value = it }, { it.printStackTrace() })
        )

    }

    private fun onImageClicked(image: ImageEntity) {
        chooseLevel(this, image, LevelPickedHandler(this, image))
    }

    private fun observeImages(result: ResultUseCase<List<ImageEntity>>) {
        with(binding) {
            // Every result starts by showing the progress bar; only Success hides it and reveals
            // the grid, so after an Error the spinner stays visible beside the message.
            progressBar.visibility = View.VISIBLE
            rvImage.visibility = View.GONE
            when (result) {
                is ResultUseCase.Success -> {
                    adapter.submitList(result.data)
                    progressBar.visibility = View.GONE
                    rvImage.visibility = View.VISIBLE
                }

                is ResultUseCase.Error -> {
                    images.text = result.getError()
                }
            }
        }
    }

}
