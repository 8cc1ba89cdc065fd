/*
 * Maps an id to a LiveData list of media items for the view model. Each call starts a new
 * LoadImages task with the id and with the view model's media type, GIF flag and application. The
 * task's entry lists pass through MediaListFlow before reaching the LiveData.
 */
package app.media.ui;

import android.app.Application;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;

import com.rallevex.media.MediaViewModel;

import java.util.List;

import adapter.ListItem;
import app.media.model.MediaEntry;
import app.media.model.MediaItem;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;
import loader.LoadImages;

@SuppressWarnings("unchecked")
public final class MediaLiveDataMapper implements Function1<Long, LiveData<List<ListItem<MediaItem>>>> {

    public final MediaViewModel viewModel;

    public MediaLiveDataMapper(MediaViewModel viewModel) { this.viewModel = viewModel; }

    @Override
    public final LiveData<List<ListItem<MediaItem>>> invoke(Long id) {
        MediaViewModel self = this.viewModel;
        Application application = self.getApplication();
        LoadImages task = new LoadImages(id, self.getMediaType(), self.getNeedGif(), application);
        // Turns the flow into LiveData on the IO dispatcher.
        Flow<List<MediaEntry>> flow = FlowKt.flow((collector, continuation) ->
                task.invoke((FlowCollector<List<MediaEntry>>) collector, continuation));
        // A timeout of 0 cancels the load as soon as the LiveData has no active observer. The load
        // restarts from the beginning when an observer returns.
        return FlowLiveDataConversions.<List<ListItem<MediaItem>>>asLiveData(
                (Flow<List<ListItem<MediaItem>>>) (Flow<?>) new MediaListFlow(flow, self), Dispatchers.getIO(), 0L);
    }
}
