package ui.setup;

import io.Source;

import java.util.List;

import common.Pair;
import core.BaseBuilder;
import core.Media;

public interface SetupBuilder extends BaseBuilder {
    /**
     * Adds media from the sources, render tasks and kind pair; returns a builder for chaining.
     */
    SetupBuilder withMedia(Source source, List<RenderTask> renderTasks, Source otherSource, Pair<Media.Kind<?>, ?> mediaKindPair);
}
