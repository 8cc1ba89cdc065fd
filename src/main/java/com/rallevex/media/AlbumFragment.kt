/*
 * Lists the albums from the activity-scoped MediaViewModel, so the choice made here is seen by any
 * screen sharing that view model. Picking an album writes its id and name there, then navigates
 * back.
 */
package com.rallevex.media

import adapter.ListItem
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.media.ui.SysAlbumAdapter
import app.ui.EventLogger
import com.wt.led.R

/** The media picker's album list ("all" first); picking an album shows its media in the grid it came from. */
class AlbumFragment : EventLogger() {
    private val viewModel: MediaViewModel by activityViewModels()

    override fun getLayoutId(): Int = R.layout.fragment_sys_album

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // All three view-model fields are set before navigateUp, so the screen returned to already
        // holds the new album.
        val adapter = SysAlbumAdapter { album ->
            viewModel.currentAlbumId = album.id
            viewModel.albumName.value = album.name
            viewModel.albumIdSource.value = album.id
            findNavController().navigateUp()
        }
        view.findViewById<RecyclerView>(R.id.album_list).adapter = adapter
        // Each observed album is wrapped in a ListItem before it reaches the adapter.
        viewModel.mediaPager.observe(viewLifecycleOwner) { albums -> adapter.submitList(albums.map { ListItem(it) }) }
    }
}
