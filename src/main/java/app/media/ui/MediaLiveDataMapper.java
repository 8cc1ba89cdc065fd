package app.media.ui;

import android.app.Application;

import com.rallevex.media.MediaViewModel;

import loader.LoadMediaTask;
import zc.Intrinsics;

public final class MediaLiveDataMapper implements n.a_2 {

    public final MediaViewModel viewModel;

    public MediaLiveDataMapper(MediaViewModel viewModel) { this.viewModel = viewModel; }

    @Override
    public final Object apply(Object it) {
        MediaViewModel self = this.viewModel;
        Long id = (Long) it;
Intrinsics.e((Object)self, "this$0");
// Loads the media for the emitted id using the view model's type and GIF setting.
Application application = self.d;
Intrinsics.d((Object)application, "getApplication()");
Intrinsics.d(id, "it");
long longValue = id;
int mediaType = self.mediaType;
boolean needGif = self.needGif;
androidx.activity.l_2.c(mediaType, "mediaType");
LoadMediaTask task = new LoadMediaTask(longValue, mediaType, needGif, application, null);
rf.k_2 flow = new rf.k_2<>(task);
// Turns the flow into LiveData on the dispatcher of.l0_2.a.
return androidx.lifecycle.q.b(new MediaListFlow(flow, self), of.l0_2.a, 0L, 2);
    }

}
