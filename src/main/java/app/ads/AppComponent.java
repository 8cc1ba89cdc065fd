/*
 * Wires the app's dependency graph by hand as a tree of Hilt components. The root holds two lazily
 * built singletons, an AppConfigStore and the Room AppDatabase, each behind a caching provider. A
 * builder from the root creates an activity-retained component, which builds activity components;
 * an activity component builds fragment components and a view model factory, and the view model
 * component creates seven view models through numbered providers. Each child keeps references to
 * its parents, so every level reads the same root singletons.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.creation.effect.EffectFragment;
import app.creation.effect.TemplateUpdateDialog;
import app.history.HistoryDao;
import app.media.ui.MediaPickerActivity;
import app.member.inject.PromotionDialogFragment;
import app.template.TemplateDao;

import ad.creation.CreationRepository;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.SetBuilder;

import com.rallevex.media.MediaViewModel;
import com.rallevex.media.preview.MediaPreviewVideoViewModel;
import com.rallevex.media.preview.MediaPreviewViewModel;
import com.wt.led.App;
import com.wt.led.data.AppDatabase;
import com.wt.led.data.DatabaseCallback;
import com.wt.led.ui.HistoryViewModel;
import com.wt.led.ui.MainActivity;
import com.wt.led.ui.MainViewModel;
import com.wt.led.ui.SplashActivity;
import com.wt.led.ui.VipViewModel;
import com.wt.led.ui.creation.CreationFragment;
import com.wt.led.ui.custom.CustomImageActivity;
import com.wt.led.ui.custom.ImageCropActivity;
import com.wt.led.ui.main.MainFragment;
import com.wt.led.ui.member.MemberFragment;
import com.wt.led.ui.phrase.PhraseViewModel;
import com.wt.led.ui.play.PlayFragment;
import com.wt.led.ui.settings.SettingsFragment;
import com.wt.led.ui.template.TemplateFragment;

import data.TemplateRepository;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;

import database.DatabaseModule;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

import phrase.PhraseDao;

import repository.PhraseRepository;

import record.RecordStore;

import data.HistoryRepository;

import dagger.hilt.android.ActivityRetainedLifecycle;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.util.Set;

public final class AppComponent extends ActivityRetainedComponentBase {
    /**
     * Caching provider of the single AppConfigStore; set in the constructor and read by App,
     * activity and fragment injection.
     */
    public Provider<AppConfigStore> cacheProvider;
    public final ApplicationContextModule appContextModule;
    /**
     * Caching provider of the database; the view model providers call get on it each time they
     * build a DAO-backed view model.
     */
    public Provider<AppDatabase> databaseProvider;
    public final DatabaseModule databaseModule;
    /**
     * Same object as this, handed to the builders created at the root.
     */
    public final AppComponent self = this;

    /**
     * Per-activity component; it keeps only its parent components, not the activity it is built
     * for.
     */
    public static final class ActivityComponent extends ActivityComponentBase {
        public final ActivityComponent self;
        public final ActivityRetainedComponent activityRetainedComponent;
        public final AppComponent appComponent;

        public ActivityComponent(AppComponent appComponent, ActivityRetainedComponent activityRetainedComponent, Activity activity) {
            this.self = this;
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        /**
         * Assembles the view model factory inputs: the application, the set of view model class
         * names the factory may serve, and a builder for the view model component that creates
         * them.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appContextModule);
            // The seventh name is copied into slot 6 so the array holds all seven; these strings
            // mirror the keys put in getHiltViewModelMap.
            String[] lastKeys = {"com.wt.led.ui.VipViewModel"};
            Object[] keys = new Object[7];
            keys[0] = "com.wt.led.ui.HistoryViewModel";
            keys[1] = "com.wt.led.ui.MainViewModel";
            keys[2] = "com.rallevex.media.preview.MediaPreviewVideoViewModel";
            keys[3] = "com.rallevex.media.preview.MediaPreviewViewModel";
            keys[4] = "com.rallevex.media.MediaViewModel";
            keys[5] = "com.wt.led.ui.phrase.PhraseViewModel";
            System.arraycopy(lastKeys, 0, keys, 6, 1);
            // Sized for 7 entries, the same count as the array.
            Set<String> keySet = (Set) SetBuilder.newSetBuilder(7).addAll(Arrays.asList(keys)).build();
            // The builder carries this activity's retained component, so every view model
            // component it builds sits under that retained component.
            ViewModelComponentBuilder viewModelComponentBuilder = new ViewModelComponentBuilder(appComponent, activityRetainedComponent);
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, keySet, viewModelComponentBuilder);
        }

        @Override
        public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
            // Passes self so that fragment components built here keep this activity component as
            // their parent.
            return new FragmentComponentBuilder(appComponent, activityRetainedComponent, self);
        }

        @Override
        public void injectSplashActivity(SplashActivity splashActivity) {
            // The caching provider returns the same AppConfigStore on every call, so the splash
            // and main activities share one instance with App.
            splashActivity.appContext = (AppConfigStore) appComponent.cacheProvider.get();
        }

        @Override
        public void injectMainActivity(MainActivity mainActivity) {
            mainActivity.appContext = (AppConfigStore) appComponent.cacheProvider.get();
        }

        /**
         * This and the next two inject methods set no fields.
         */
        @Override
        public void injectCustomImageActivity(CustomImageActivity customImageActivity) {
        }

        @Override
        public void injectMediaPickerActivity(MediaPickerActivity mediaPickerActivity) {
        }

        @Override
        public void injectImageCropActivity(ImageCropActivity imageCropActivity) {
        }
    }

    /**
     * Component at Hilt's activity-retained level; it owns one cached lifecycle object and builds
     * activity components beneath itself.
     */
    public static final class ActivityRetainedComponent extends ServiceComponentBase {
        public final ActivityRetainedComponent self;
        /**
         * Holds the DoubleCheck wrapper, so getActivityRetainedLifecycle returns the same
         * lifecycle object on every call.
         */
        public Provider lifecycleProvider;
        public final AppComponent appComponent;

        /**
         * Its constructor arguments are ignored and every get creates a fresh lifecycle; only the
         * DoubleCheck wrapper makes it a single instance.
         */
        public static final class ActivityRetainedProvider<T> implements Provider<T> {
            public ActivityRetainedProvider(AppComponent appComponent, ActivityRetainedComponent activityRetainedComponent, int id) {
            }

            @Override
            public T get() {
                return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            }
        }

        public ActivityRetainedComponent(AppComponent appComponent) {
            this.self = this;
            this.appComponent = appComponent;
            Provider lifecycleSource = new ActivityRetainedProvider<>(appComponent, this, 0);
            // Wrap the provider so the lifecycle is created once and cached.
            this.lifecycleProvider = DoubleCheck.provider(lifecycleSource);
        }

        @Override
        public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
            // Each call returns a new builder; every component it builds shares this retained
            // component.
            return new ActivityComponentBuilder(appComponent, self);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // The cast is needed because lifecycleProvider is a raw Provider.
            return (ActivityRetainedLifecycle) this.lifecycleProvider.get();
        }
    }

    /**
     * Builds root-level values by id: 0 gives a new AppConfigStore for the application context, 1
     * gives the database, and any other id throws AssertionError. It caches nothing itself; the
     * AppComponent constructor wraps each instance in DoubleCheck.
     */
    public static final class SingletonProvider<T> implements Provider<T> {
        public final AppComponent component;
        public final int id;

        public SingletonProvider(AppComponent appComponent, int id) {
            this.component = appComponent;
            this.id = id;
        }

        @Override
        public T get() {
            int currentId = this.id;
            if (currentId == 0) {
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appContextModule);
                // Throws NullPointerException with this message if the context module yields null.
                Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
                return (T) new AppConfigStore(context);
            } else if (currentId != 1) {
                throw new AssertionError(this.id);
            } else {
                AppComponent appComponent = this.component;
                DatabaseModule module = appComponent.databaseModule;
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appContextModule);
                Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
                // The module is checked for null but not otherwise used here.
                Objects.requireNonNull(module);
                // Lazily build the single database instance, guarded by double-checked locking.
                AppDatabase.Companion companion = AppDatabase.Companion;
                // A static field: once it is set, even another AppComponent returns this same
                // database instead of building a second one.
                AppDatabase instance = AppDatabase.instance;
                if (instance == null) {
                    // Re-read under the lock on the companion so that two threads which both saw
                    // null build only one database.
                    synchronized (companion) {
                        instance = AppDatabase.instance;
                        if (instance == null) {
                            // The database file is named "led-db"; the callback is attached and
                            // MIGRATION_1_2 is registered so Room can upgrade a version-1 file.
                            RoomDatabase.Builder builder = Room.databaseBuilder(context, AppDatabase.class, "led-db");
                            DatabaseCallback callback = new DatabaseCallback();
                            builder.addCallback(callback);
                            builder.addMigrations(AppDatabase.MIGRATION_1_2);
                            // Assigns the static field and the local in one step, so later calls
                            // find the instance without locking.
                            instance = AppDatabase.instance = (AppDatabase) builder.build();
                        }
                    }
                }
                return (T) instance;
            }
        }
    }

    /**
     * Per-fragment component; it keeps the root and activity components but not the fragment or
     * the retained component it is given.
     */
    public static final class FragmentComponent extends FragmentComponentBase {
        public final AppComponent appComponent;
        public final ActivityComponent activityComponent;

        public FragmentComponent(AppComponent appComponent, ActivityRetainedComponent activityRetainedComponent, ActivityComponent activityComponent, Fragment fragment) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public void injectPromotionDialogFragment(PromotionDialogFragment promotionDialogFragment) {
            // Every fragment inject here reads the same cached AppConfigStore, so the fragments
            // and dialogs share the one instance App also holds.
            promotionDialogFragment.appContext = (AppConfigStore) appComponent.cacheProvider.get();
        }

        @Override
        public void injectMainFragment(MainFragment mainFragment) {
            mainFragment.appContext = (AppConfigStore) appComponent.cacheProvider.get();
        }

        @Override
        public void injectPlayFragment(PlayFragment playFragment) {
            playFragment.appContext = (AppConfigStore) appComponent.cacheProvider.get();
        }

        @Override
        public void injectTemplateUpdateDialog(TemplateUpdateDialog templateUpdateDialog) {
            templateUpdateDialog.appContext = (AppConfigStore) appComponent.cacheProvider.get();
        }

        @Override
        public void injectTemplateFragment(TemplateFragment templateFragment) {
            templateFragment.appContext = (AppConfigStore) appComponent.cacheProvider.get();
        }

        @Override
        public void injectSettingsFragment(SettingsFragment settingsFragment) {
            settingsFragment.appContext = (AppConfigStore) appComponent.cacheProvider.get();
        }

        /**
         * EffectFragment has no fields set here.
         */
        @Override
        public void injectEffectFragment(EffectFragment effectFragment) {
        }

        @Override
        public void injectCreationFragment(CreationFragment creationFragment) {
            creationFragment.appContext = (AppConfigStore) appComponent.cacheProvider.get();
        }

        @Override
        public void injectMemberFragment(MemberFragment memberFragment) {
            memberFragment.appContext = (AppConfigStore) appComponent.cacheProvider.get();
        }
    }

    /**
     * Component behind one view model creation. Its seven providers are plain, not wrapped in
     * DoubleCheck, so each get builds a new view model and, for ids 0, 1 and 5, new repositories
     * over DAOs of the shared database.
     */
    public static final class ViewModelComponent extends ViewModelComponentBase {
        public Provider<HistoryViewModel> historyProvider;
        public Provider<MainViewModel> mainProvider;
        public Provider<MediaPreviewVideoViewModel> mediaPreviewVideoProvider;
        public Provider<MediaPreviewViewModel> mediaPreviewProvider;
        public Provider<MediaViewModel> mediaProvider;
        public Provider<PhraseViewModel> phraseProvider;
        public final ActivityRetainedComponent activityRetainedComponent;
        public final AppComponent appComponent;
        /**
         * The SavedStateHandle given to the builder; each view model built here that takes a
         * handle gets this one.
         */
        public final SavedStateHandle handle;
        public Provider<VipViewModel> vipProvider;
        public final ViewModelComponent self;

        /**
         * One class serves all seven view models: the id chosen in the ViewModelComponent
         * constructor picks the switch case, and the app and retained components passed in are not
         * kept.
         */
        public static final class ViewModelProvider<T> implements Provider<T> {
            public final int id;
            public final ViewModelComponent viewModelComponent;

            public ViewModelProvider(AppComponent appComponent, ActivityRetainedComponent activityRetainedComponent, ViewModelComponent viewModelComponent, int id) {
                this.viewModelComponent = viewModelComponent;
                this.id = id;
            }

            @Override
            public T get() {
                // Ids 0 to 6 map to the History, Main, MediaPreviewVideo, MediaPreview, Media,
                // Phrase and Vip view models; the database-backed cases fetch the cached database
                // and wrap a DAO in a repository each time.
                switch (this.id) {
                    case 0: {
                        ViewModelComponent component = this.viewModelComponent;
                        // Case 0 builds two repositories: one over the history DAO and one from
                        // provideRepository over the template DAO.
                        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appComponent.appContextModule);
                        AppComponent singleton = component.appComponent;
                        DatabaseModule module = singleton.databaseModule;
                        AppDatabase database = singleton.databaseProvider.get();
                        Objects.requireNonNull(module);
                        // Throws if the database provider returned null.
                        Intrinsics.checkNotNullParameter(database, "appDatabase");
                        HistoryDao historyDao = database.getHistoryDao();
                        Objects.requireNonNull(historyDao, "Cannot return null from a non-@Nullable @Provides method");
                        HistoryRepository historyRepository = new HistoryRepository(historyDao);
                        TemplateRepository templateRepository = component.provideRepository();
                        SavedStateHandle handle = component.handle;
                        return (T) new HistoryViewModel(application, historyRepository, templateRepository, handle);
                    }
                    // For example, with id 1 provideRepository gives a TemplateRepository, the
                    // creation DAO is wrapped in a RecordStore, and both go into MainViewModel
                    // with the application and the handle.
                    case 1: {
                        ViewModelComponent component = this.viewModelComponent;
                        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appComponent.appContextModule);
                        TemplateRepository templateRepository = component.provideRepository();
                        AppComponent singleton = component.appComponent;
                        DatabaseModule module = singleton.databaseModule;
                        AppDatabase database = singleton.databaseProvider.get();
                        Objects.requireNonNull(module);
                        Intrinsics.checkNotNullParameter(database, "appDatabase");
                        CreationRepository creationRepository = database.getCreationDao();
                        Objects.requireNonNull(creationRepository, "Cannot return null from a non-@Nullable @Provides method");
                        RecordStore recordStore = new RecordStore(creationRepository);
                        SavedStateHandle handle = component.handle;
                        return (T) new MainViewModel(application, templateRepository, recordStore, handle);
                    }
                    // Cases 2 to 4 need no database, only the application and the shared handle.
                    case 2: {
                        ViewModelComponent component = this.viewModelComponent;
                        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appComponent.appContextModule);
                        SavedStateHandle handle = component.handle;
                        return (T) new MediaPreviewVideoViewModel(application, handle);
                    }
                    case 3: {
                        ViewModelComponent component = this.viewModelComponent;
                        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appComponent.appContextModule);
                        SavedStateHandle handle = component.handle;
                        return (T) new MediaPreviewViewModel(application, handle);
                    }
                    case 4: {
                        ViewModelComponent component = this.viewModelComponent;
                        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appComponent.appContextModule);
                        SavedStateHandle handle = component.handle;
                        return (T) new MediaViewModel(application, handle);
                    }
                    case 5: {
                        ViewModelComponent component = this.viewModelComponent;
                        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appComponent.appContextModule);
                        AppComponent singleton = component.appComponent;
                        DatabaseModule module = singleton.databaseModule;
                        AppDatabase database = singleton.databaseProvider.get();
                        Objects.requireNonNull(module);
                        Intrinsics.checkNotNullParameter(database, "appDatabase");
                        PhraseDao phraseDao = database.getPhraseDao();
                        Objects.requireNonNull(phraseDao, "Cannot return null from a non-@Nullable @Provides method");
                        PhraseRepository phraseRepository = new PhraseRepository(phraseDao);
                        SavedStateHandle handle = component.handle;
                        return (T) new PhraseViewModel(application, phraseRepository, handle);
                    }
                    // VipViewModel takes only the application, not the handle.
                    case 6: {
                        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.viewModelComponent.appComponent.appContextModule);
                        return (T) new VipViewModel(application);
                    }
                    default: {
                        // Reached only when a provider holds an id outside 0 to 6; the constructor
                        // below creates none.
                        int currentId = this.id;
                        throw new AssertionError(currentId);
                    }
                }
            }
        }

        /**
         * The id given to each provider here must match its case in ViewModelProvider.get, and
         * these same providers become the values in getHiltViewModelMap.
         */
        public ViewModelComponent(AppComponent appComponent, ActivityRetainedComponent activityRetainedComponent, SavedStateHandle handle) {
            this.self = this;
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.handle = handle;
            this.historyProvider = new ViewModelProvider<>(appComponent, activityRetainedComponent, this, 0);
            this.mainProvider = new ViewModelProvider<>(appComponent, activityRetainedComponent, this, 1);
            this.mediaPreviewVideoProvider = new ViewModelProvider<>(appComponent, activityRetainedComponent, this, 2);
            this.mediaPreviewProvider = new ViewModelProvider<>(appComponent, activityRetainedComponent, this, 3);
            this.mediaProvider = new ViewModelProvider<>(appComponent, activityRetainedComponent, this, 4);
            this.phraseProvider = new ViewModelProvider<>(appComponent, activityRetainedComponent, this, 5);
            this.vipProvider = new ViewModelProvider<>(appComponent, activityRetainedComponent, this, 6);
        }

        /**
         * Builds a new map on each call, but its values are this component's own provider objects,
         * so repeated lookups reach the same providers.
         */
        @Override
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            // 7 is the number of puts below; it must change whenever an entry is added or removed.
            // Keys are fully qualified class names, matching the key set built in factoryParams.
            MapBuilder builder = MapBuilder.newMapBuilder(7);
            // Each class name points at the provider whose id builds that class, e.g.
            // HistoryViewModel maps to historyProvider with id 0.
            builder.put("com.wt.led.ui.HistoryViewModel", this.historyProvider);
            builder.put("com.wt.led.ui.MainViewModel", this.mainProvider);
            builder.put("com.rallevex.media.preview.MediaPreviewVideoViewModel", this.mediaPreviewVideoProvider);
            builder.put("com.rallevex.media.preview.MediaPreviewViewModel", this.mediaPreviewProvider);
            builder.put("com.rallevex.media.MediaViewModel", this.mediaProvider);
            builder.put("com.wt.led.ui.phrase.PhraseViewModel", this.phraseProvider);
            builder.put("com.wt.led.ui.VipViewModel", this.vipProvider);
            return builder.build();
        }

        /**
         * Returns a new TemplateRepository on each call, over the template DAO of the one cached
         * database; cases 0 and 1 use it.
         */
        public final TemplateRepository provideRepository() {
            AppComponent singleton = this.appComponent;
            DatabaseModule module = singleton.databaseModule;
            AppDatabase database = singleton.databaseProvider.get();
            Objects.requireNonNull(module);
            Intrinsics.checkNotNullParameter(database, "appDatabase");
            TemplateDao templateDao = database.getTemplateDao();
            Objects.requireNonNull(templateDao, "Cannot return null from a non-@Nullable @Provides method");
            return new TemplateRepository(templateDao);
        }
    }

    /**
     * Builders hold their parent components and the activity, fragment or handle they are given.
     */
    public static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
        /**
         * Set by activity(); build does not check it, and the ActivityComponent built from it does
         * not keep it.
         */
        public Activity activity;
        public final ActivityRetainedComponent activityRetainedComponent;
        public final AppComponent appComponent;

        public ActivityComponentBuilder(AppComponent appComponent, ActivityRetainedComponent activityRetainedComponent) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            // Rejects null at the point it is set.
            this.activity = Objects.requireNonNull(activity);
            return this;
        }

        @Override
        public ActivityComponent build() {
            return new ActivityComponent(appComponent, activityRetainedComponent, activity);
        }
    }

    public static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
        public final ActivityComponent activityComponent;
        public final ActivityRetainedComponent activityRetainedComponent;
        public final AppComponent appComponent;
        /**
         * Set by fragment(); it is still null if build runs first, and FragmentComponent does not
         * keep it.
         */
        public Fragment fragment;

        public FragmentComponentBuilder(AppComponent appComponent, ActivityRetainedComponent activityRetainedComponent, ActivityComponent activityComponent) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
            // Same null check as the activity builder.
            this.fragment = Objects.requireNonNull(fragment);
            return this;
        }

        @Override
        public FragmentComponent build() {
            return new FragmentComponent(appComponent, activityRetainedComponent, activityComponent, fragment);
        }
    }

    /**
     * Despite its name it builds activity-retained components; each build gives a new one with its
     * own lifecycle provider.
     */
    public static final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
        public final AppComponent appComponent;

        public ServiceComponentBuilder(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ActivityRetainedComponent build() {
            return new ActivityRetainedComponent(appComponent);
        }
    }

    /**
     * Collects the handle for a ViewModelComponent; if build runs before savedStateHandle, the
     * component is made with a null handle.
     */
    public static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
        public final ActivityRetainedComponent activityRetainedComponent;
        public final AppComponent appComponent;
        public SavedStateHandle handle;

        public ViewModelComponentBuilder(AppComponent appComponent, ActivityRetainedComponent activityRetainedComponent) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            // Throws NullPointerException on a null handle instead of storing it.
            this.handle = Objects.requireNonNull(handle);
            return this;
        }

        @Override
        public ViewModelComponent build() {
            return new ViewModelComponent(appComponent, activityRetainedComponent, handle);
        }
    }

    /**
     * Both singleton providers are created here, before any inject call can read them; each
     * provider holds this so it can reach the modules on its first get.
     */
    public AppComponent(ApplicationContextModule appContextModule, DatabaseModule databaseModule) {
        this.appContextModule = appContextModule;
        this.databaseModule = databaseModule;
        Provider cacheSource = new SingletonProvider<>(this, 0);
        // Wrap each provider so its value is created once and cached.
        this.cacheProvider = DoubleCheck.provider(cacheSource);
        // Id 1 selects the database branch of SingletonProvider.get, and id 0 above selects the
        // config store.
        Provider databaseSource = new SingletonProvider<>(this, 1);
        this.databaseProvider = DoubleCheck.provider(databaseSource);
    }

    @Override
    public void inject(App app) {
        // If no earlier get has run, this call creates the AppConfigStore; later activity and
        // fragment injections reuse it.
        app.configStore = this.cacheProvider.get();
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each call returns a new builder rooted at this component.
        return new ServiceComponentBuilder(this.self);
    }
}
