/*
 * Car screen that shows the current lesson and an optional photo as a grid. The constructor sets
 * up a lifecycle and an IO coroutine scope, then launches the lesson fetch and the image load.
 * showLesson, showImage and showError set uiState or bitmap and then call invalidate.
 * buildGridTemplate reads uiState and bitmap to build a loading, empty, error or lesson layout.
 * invalidate reaches the host only once the lifecycle is at least STARTED.
 */
package app.data;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.car.app.AddObserverTask;
import androidx.car.app.AppManager;
import androidx.car.app.CarContext;
import androidx.car.app.DispatchCall;
import androidx.car.app.HostDispatcher;
import androidx.car.app.ScopeCancelObserver;
import androidx.car.app.model.Action;
import androidx.car.app.model.ActionStrip;
import androidx.car.app.model.CarColor;
import androidx.car.app.model.CarIcon;
import androidx.car.app.model.CarText;
import androidx.car.app.model.GridItem;
import androidx.car.app.model.GridTemplate;
import androidx.car.app.model.ItemList;
import androidx.car.app.model.OnClickDelegateImpl;
import androidx.car.app.model.TemplateWrapper;
import androidx.car.app.utils.RemoteUtils;
import androidx.car.app.utils.ThreadUtils;
import androidx.core.graphics.drawable.IconCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

import callbacks.HostCall;
import constraints.IconConstraints;
import constraints.TextConstraints;
import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import state.ScreenState;

public final class TimetableScreen implements LifecycleOwner {
    public final LifecycleRegistry lifecycleRegistry;

    /**
     * Photo shown as an extra grid item when it is non-null. BitmapUpdateCoroutine replaces it and
     * recycles the previous one.
     */
    public Bitmap bitmap;
    public TemplateWrapper template;
    public boolean isLoaded;
    public final HostCall updateQueue;
    public final CarContext carContext;
    /**
     * Starts as LoadingState, so the first template is a loading grid until a show method replaces
     * it.
     */
    public ScreenState uiState = LoadingState.INSTANCE;
    public final CoroutineScope coroutineScope;

    public TimetableScreen(CarContext carContext) {
        this.lifecycleRegistry = new LifecycleRegistry(this);
        this.updateQueue = new HostCall(11);
        this.carContext = carContext;
        CoroutineDispatcher context = Dispatchers.getIO();
        CompletableJob job = JobKt.Job(null);
        // Coroutines run on Dispatchers.IO under this screen's own Job.
        this.coroutineScope = CoroutineScopeKt.CoroutineScope(context.plus(job));
        this.lifecycleRegistry.addObserver(new ScopeCancelObserver(1, this));
        // Both coroutines start during construction, while the lifecycle is still below STARTED.
        // Any invalidate issued in that window is skipped, and the state it set is picked up the
        // next time the template is built.
        BuildersKt.launch(this.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new LessonFetcher(this).fetch(cont));
        BuildersKt.launch(this.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new ImageLoader(this).load(scope, cont));
    }

    /**
     * Returns HH:mm from an ISO-like date-time string, or --:-- for null, blank or unparseable
     * input.
     */
    public static final String formatTime(TimetableScreen screen, String dateTime) {
        if (dateTime != null && !StringsKt.isBlank(dateTime)) {
            try {
                // The zone suffix is dropped so the time is read as local time
                Pattern pattern = Pattern.compile("(Z|[+-]\\d{2}:\\d{2})$");
                // Example: text ending in T08:15:00+01:00 becomes T08:15:00 and formats as 08:15.
                // A trailing Z is removed the same way. The offset is thrown away, not applied.
                String localTime = pattern.matcher(dateTime).replaceAll("");
                // parse reads from the start and ignores trailing text, so fractional seconds
                // after the seconds field still parse. Text without seconds throws and falls
                // through to the placeholder.
                Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).parse(localTime);
                if (date != null) {
                    return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
                }
            }
            catch (Exception e) {
                // Unparseable input falls back to the placeholder below
            }
        }
        return "--:--";
    }

    /**
     * Builds a list of one or two grid items: the lesson, or a placeholder when loadedState is
     * null, then the photo when bitmap is set. Items are appended directly to the builder's item
     * list.
     */
    public final ItemList buildItemList(LoadedState loadedState) {
        ItemList.Builder listBuilder = new ItemList.Builder();
        IconConstraints iconConstraints = IconConstraints.DEFAULT;
        ArrayList items = listBuilder.items;
        if (loadedState != null) {
            GridItem.Builder itemBuilder = new GridItem.Builder();
            itemBuilder.setTitle(loadedState.subject);
            // Example: status X, start 08:00 and end 09:30 give "X • 08:00–09:30", with a bullet
            // and an en dash as separators.
            String msg = loadedState.status + " \u2022 " + loadedState.start + "\u2013" + loadedState.end;
            Objects.requireNonNull(msg);
            CarText text = itemBuilder.text = CarText.create(msg);
            // The text is checked against the grid-item text constraints before the item is built.
            TextConstraints.GRID_ITEM.validate(text);
            CarIcon icon = CarIcon.APP_ICON;
            Objects.requireNonNull(icon);
            iconConstraints.validate(icon);
            itemBuilder.image = icon;
            itemBuilder.imageType = 1;
            items.add(itemBuilder.build());
        }
        else {
            GridItem.Builder itemBuilder = new GridItem.Builder();
            itemBuilder.setTitle("Keine Stunden");
            CarIcon iconValue = CarIcon.APP_ICON;
            Objects.requireNonNull(iconValue);
            iconConstraints.validate(iconValue);
            itemBuilder.image = iconValue;
            itemBuilder.imageType = 1;
            items.add(itemBuilder.build());
        }
        // Read into a local so the null check and the icon creation use the same reference.
        Bitmap bitmap = this.bitmap;
        if (bitmap != null) {
            GridItem.Builder photoBuilder = new GridItem.Builder();
            photoBuilder.setTitle("FSAE41 Foto");
            IconCompat bitmapIcon = IconCompat.createWithBitmap(bitmap);
            iconConstraints.validateCompat(bitmapIcon);
            CarIcon carIcon = new CarIcon(bitmapIcon, null, 1);
            iconConstraints.validate(carIcon);
            photoBuilder.image = carIcon;
            // Lesson and placeholder items use image type 1; the photo item uses type 2.
            photoBuilder.imageType = 2;
            items.add(photoBuilder.build());
        }
        return listBuilder.build();
    }

    @Override
    public final LifecycleRegistry getLifecycle() {
        return this.lifecycleRegistry;
    }

    /**
     * LifecycleRegistry must be changed on the main thread, so the add is posted there through
     * ThreadUtils.runOnMain. Callers may be on any thread.
     */
    public final void registerObserver(LifecycleObserver observer) {
        ThreadUtils.runOnMain(new AddObserverTask(2, this, observer));
    }

    /**
     * Runs SetStateCoroutine synchronously on the caller's thread with a null completion. The
     * scope argument is passed to create, which does not keep it.
     */
    public final void showLesson(ScreenState state) {
        new SetStateCoroutine(this, state, null).invoke(this.coroutineScope, null);
    }

    /**
     * Same synchronous path through BitmapUpdateCoroutine, so the old bitmap is already recycled
     * when this returns.
     */
    public final void showImage(Bitmap bitmap) {
        new BitmapUpdateCoroutine(this, bitmap, null).invoke(this.coroutineScope, null);
    }

    /**
     * Same synchronous path through ErrorUpdateCoroutine, which replaces uiState with an
     * ErrorState.
     */
    public final void showError(Exception e) {
        new ErrorUpdateCoroutine(this, e, null).invoke(this.coroutineScope, null);
    }

    public final void invalidate() {
        // Only asks the host to redraw once the screen is at least started
        if (this.lifecycleRegistry.getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
            // Each request goes through the AppManager service's host dispatcher as a remote call
            // named invalidate.
            HostDispatcher hostDispatcher = this.carContext.getCarService(AppManager.class).hostDispatcher;
            HostCall call = new HostCall(10);
            RemoteUtils.dispatchCallToHost("invalidate", new DispatchCall(hostDispatcher, "invalidate", call));
        }
    }

    /**
     * Rebuilds the whole template on every call. Each branch attaches the same refresh action
     * strip, and uiState decides between a loading grid and an item list.
     */
    public final GridTemplate buildGridTemplate() {
        Action.Builder btnBuilder = new Action.Builder();
        btnBuilder.backgroundColor = CarColor.DEFAULT;
        // The button uses type 1 with a title. If type 1 is not a standard action type, the check
        // below requires a non-empty title, and the fixed title meets it.
        btnBuilder.type = 1;
        btnBuilder.title = CarText.create("Aktualisieren");
        btnBuilder.onClickDelegate = OnClickDelegateImpl.create(new RefreshClickListener(this));
        if (!Action.isStandardActionType(1)) {
            CarText btnTitle = btnBuilder.title;
            if (btnTitle == null || TextUtils.isEmpty(btnTitle.toString())) {
                throw new IllegalStateException("An action must have either an icon or a title");
            }
        }
        Action btnObj = new Action(btnBuilder);

        ActionStrip.Builder stripBuilder = new ActionStrip.Builder();
        int btnType = btnObj.getType();
        HashSet currentTypes = stripBuilder.actionTypes;
        // Type 1 is exempt from the duplicate-type rule; any other type may appear only once in a
        // strip.
        if (btnType != 1 && currentTypes.contains(btnType)) {
            throw new IllegalArgumentException("Duplicated action types are disallowed: " + btnObj);
        }
        CarText btnText = btnObj.getTitle();
        if (btnText != null) {
            TextConstraints.ACTION_TITLE.validate(btnText);
        }
        currentTypes.add(btnType);
        ArrayList actions = stripBuilder.actions;
        actions.add(btnObj);
        if (actions.isEmpty()) {
            throw new IllegalStateException("Action strip must contain at least one action");
        }
        ActionStrip stripObj = new ActionStrip(stripBuilder);

        // uiState is read once into a local, so every instanceof test below sees the same state
        // even if a show method replaces the field meanwhile.
        ScreenState currentState = this.uiState;
        // Loading sets loading to true and attaches no item list.
        if (currentState instanceof LoadingState) {
            GridTemplate.Builder templateBuilder = new GridTemplate.Builder();
            templateBuilder.c();
            templateBuilder.loading = true;
            templateBuilder.setActionStrip(stripObj);
            return templateBuilder.build();
        }
        // Reuses buildItemList with null, giving the placeholder item plus the photo if one is
        // set.
        if (currentState instanceof EmptyState) {
            GridTemplate.Builder templateBuilder = new GridTemplate.Builder();
            templateBuilder.c();
            templateBuilder.itemList = buildItemList(null);
            templateBuilder.setActionStrip(stripObj);
            return templateBuilder.build();
        }
        if (currentState instanceof ErrorState) {
            GridTemplate.Builder templateBuilder = new GridTemplate.Builder();
            templateBuilder.c();

            ItemList.Builder itemListBuilder = new ItemList.Builder();
            String errMsg = ((ErrorState) currentState).message;
            GridItem.Builder errItem = new GridItem.Builder();
            errItem.setTitle("Fehler");
            // An empty message leaves the item with only its title. This layout never includes the
            // photo.
            if (errMsg.length() > 0) {
                CarText errText = errItem.text = CarText.create(errMsg);
                TextConstraints.GRID_ITEM.validate(errText);
            }
            CarIcon errIcon = CarIcon.APP_ICON;
            Objects.requireNonNull(errIcon);
            IconConstraints.DEFAULT.validate(errIcon);
            errItem.image = errIcon;
            errItem.imageType = 1;
            GridItem item = errItem.build();
            itemListBuilder.items.add(item);

            templateBuilder.itemList = itemListBuilder.build();
            templateBuilder.setActionStrip(stripObj);
            return templateBuilder.build();
        }
        // Any ScreenState subclass other than the four handled here throws
        // NoWhenBranchMatchedException, so a new state type needs its own branch.
        if (!(currentState instanceof LoadedState)) {
            throw new NoWhenBranchMatchedException();
        }
        GridTemplate.Builder templateBuilder = new GridTemplate.Builder();
        templateBuilder.c();
        // Shows the lesson details, plus the photo item when bitmap is set.
        templateBuilder.itemList = buildItemList((LoadedState) currentState);
        templateBuilder.setActionStrip(stripObj);
        return templateBuilder.build();
    }
}
