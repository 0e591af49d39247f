package app.data;

import android.graphics.Bitmap;
import android.text.TextUtils;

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
import androidx.car.app.q_2;
import androidx.car.app.r_2;
import androidx.car.app.t_2;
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

/**
 * Car screen showing one lesson (or a placeholder or an error) plus an optional photo in a grid,
 * with a refresh action.
 */
public final class TimetableScreen implements LifecycleOwner {
    public final LifecycleRegistry lifecycleRegistry;

    public Bitmap bitmap;
    public TemplateWrapper template;
    public boolean isLoaded;
    public final HostCall updateQueue;
    public final r_2 carContext;
    public ScreenState uiState = LoadingState.INSTANCE;
    public final CoroutineScope coroutineScope;

    public TimetableScreen(r_2 carContext) {
        this.lifecycleRegistry = new LifecycleRegistry(this);
        this.updateQueue = new HostCall(11);
        this.carContext = carContext;
        CoroutineDispatcher context = Dispatchers.getIO();
        CompletableJob job = JobKt.Job(null);
        // Coroutines run on Dispatchers.IO under this screen's own Job.
        this.coroutineScope = CoroutineScopeKt.CoroutineScope(context.plus(job));
        this.lifecycleRegistry.addObserver(new q_2(1, this));
        // Lesson fetch and image load start concurrently; each result arrives through invalidate,
        // which redraws only once the screen is started.
        BuildersKt.launch(this.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new LessonFetcher(this).fetch(cont));
        BuildersKt.launch(this.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new ImageLoader(this).load(scope, cont));
    }

    /**
     * Returns HH:mm, or "--:--" for null, blank or unparseable input. A value ending
     * T08:15:00+01:00 gives 08:15: the offset is stripped, not applied.
     */
    public static final String formatTime(TimetableScreen screen, String dateTime) {
        String iso = dateTime;
        if (iso != null && !StringsKt.isBlank(iso)) {
            try {
                // The zone suffix is dropped so the time is read as local time
                Pattern pattern = Pattern.compile("(Z|[+-]\\d{2}:\\d{2})$");
                String replaceAll = pattern.matcher(iso).replaceAll("");
                Date parse = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).parse(replaceAll);
                if (parse != null) {
                    String timeString = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(parse);
                    return timeString;
                }
            }
            catch (Exception e) {
                // Unparseable input falls back to the placeholder below
            }
        }
        return "--:--";
    }

    /**
     * A null state gives a "Keine Stunden" tile. The photo tile is added only while a bitmap is
     * held, so the list always has one or two items.
     */
    public final ItemList buildItemList(LoadedState loadedState) {
        androidx.car.app.model.r_2 listBuilder = new androidx.car.app.model.r_2();
        IconConstraints iconConstraints = IconConstraints.DEFAULT;
        ArrayList items = listBuilder.a;
        if (loadedState != null) {
            androidx.car.app.model.k_2 itemBuilder = new androidx.car.app.model.k_2();
            itemBuilder.b(loadedState.subject);
            // Renders as "status • start–end".
            String msg = loadedState.status + " \u2022 " + loadedState.start + "\u2013" + loadedState.end;
            Objects.requireNonNull(msg);
            CarText text = itemBuilder.b = CarText.create(msg);
            TextConstraints.GRID_ITEM.validate(text);
            CarIcon node = CarIcon.APP_ICON;
            Objects.requireNonNull(node);
            iconConstraints.validate(node);
            itemBuilder.c = node;
            itemBuilder.d = 1;
            items.add(itemBuilder.a());
        }
        else {
            androidx.car.app.model.k_2 itemBuilder = new androidx.car.app.model.k_2();
            itemBuilder.b("Keine Stunden");
            CarIcon iconValue = CarIcon.APP_ICON;
            Objects.requireNonNull(iconValue);
            iconConstraints.validate(iconValue);
            itemBuilder.c = iconValue;
            itemBuilder.d = 1;
            items.add(itemBuilder.a());
        }
        Bitmap bitmap = this.bitmap;
        if (bitmap != null) {
            androidx.car.app.model.k_2 photoBuilder = new androidx.car.app.model.k_2();
            photoBuilder.b("FSAE41 Foto");
            IconCompat formatted = IconCompat.d(bitmap);
            iconConstraints.validateCompat(formatted);
            CarIcon carIcon = new CarIcon(formatted, null, 1);
            iconConstraints.validate(carIcon);
            photoBuilder.c = carIcon;
            photoBuilder.d = 2;
            items.add(photoBuilder.a());
        }
        return listBuilder.a();
    }

    @Override
    public final LifecycleRegistry getLifecycle() {
        return this.lifecycleRegistry;
    }

    public final void registerObserver(LifecycleObserver observer) {
        androidx.car.app.utils.i.b(new androidx.car.app.l_2(2, this, observer));
    }

    public final void showLesson(ScreenState state) {
        new SetStateCoroutine(this, state, null).invoke(this.coroutineScope, null);
    }

    public final void showImage(Bitmap bitmap) {
        new BitmapUpdateCoroutine(this, bitmap, null).invoke(this.coroutineScope, null);
    }

    public final void showError(Exception e) {
        new ErrorUpdateCoroutine(this, e, null).invoke(this.coroutineScope, null);
    }

    public final void invalidate() {
        // Only asks the host to redraw once the screen is at least started
        if (this.lifecycleRegistry.getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
            androidx.car.app.u_2 hostDispatcher = ((androidx.car.app.d_2) this.carContext.b(androidx.car.app.d_2.class)).c;
            HostCall call = new HostCall(10);
            androidx.car.app.utils.h_2.d("invalidate", new t_2(hostDispatcher, "invalidate", call));
        }
    }

    /**
     * Rebuilt from uiState on every call. The same single-button action strip is attached in all
     * four states.
     */
    public final GridTemplate buildGridTemplate() {
        androidx.car.app.model.a_2 btnBuilder = new androidx.car.app.model.a_2();
        btnBuilder.c = CarColor.DEFAULT;
        btnBuilder.d = 1;
        btnBuilder.a = CarText.create("Aktualisieren");
        btnBuilder.b = OnClickDelegateImpl.create(new RefreshClickListener(this));
        // A non-standard action has no icon here, so it needs a non-empty title.
        if (!Action.isStandardActionType(1)) {
            CarText btnTitle = btnBuilder.a;
            if (btnTitle == null || TextUtils.isEmpty(btnTitle.toString())) {
                throw new IllegalStateException("An action must have either an icon or a title");
            }
        }
        Action btnObj = new Action(btnBuilder);

        androidx.car.app.model.b_2 stripBuilder = new androidx.car.app.model.b_2();
        int btnType = btnObj.getType();
        HashSet currentTypes = stripBuilder.b;
        // Type 1 is exempt from the duplicate check. On this fresh builder the set is empty, so it
        // cannot fire.
        if (btnType != 1 && currentTypes.contains(btnType)) {
            throw new IllegalArgumentException("Duplicated action types are disallowed: " + btnObj);
        }
        CarText btnText = btnObj.getTitle();
        if (btnText != null) {
            TextConstraints.ACTION_TITLE.validate(btnText);
        }
        currentTypes.add(btnType);
        ArrayList actions = stripBuilder.a;
        actions.add(btnObj);
        if (actions.isEmpty()) {
            throw new IllegalStateException("Action strip must contain at least one action");
        }
        ActionStrip stripObj = new ActionStrip(stripBuilder);

        ScreenState currentState = this.uiState;
        // Loading sets a to true and attaches no item list.
        if (currentState instanceof LoadingState) {
            androidx.car.app.model.l_2 templateBuilder = new androidx.car.app.model.l_2();
            templateBuilder.c();
            templateBuilder.a = true;
            templateBuilder.b(stripObj);
            return templateBuilder.a();
        }
        if (currentState instanceof EmptyState) {
            androidx.car.app.model.l_2 templateBuilder = new androidx.car.app.model.l_2();
            templateBuilder.c();
            templateBuilder.b = buildItemList(null);
            templateBuilder.b(stripObj);
            return templateBuilder.a();
        }
        if (currentState instanceof ErrorState) {
            androidx.car.app.model.l_2 templateBuilder = new androidx.car.app.model.l_2();
            templateBuilder.c();

            androidx.car.app.model.r_2 itemListBuilder = new androidx.car.app.model.r_2();
            String errMsg = ((ErrorState) currentState).message;
            androidx.car.app.model.k_2 errItem = new androidx.car.app.model.k_2();
            errItem.b("Fehler");
            // Only a non-empty message is set as the tile's text and checked against grid item
            // limits.
            if (errMsg.length() > 0) {
                CarText errText = errItem.b = CarText.create(errMsg);
                TextConstraints.GRID_ITEM.validate(errText);
            }
            CarIcon errIcon = CarIcon.APP_ICON;
            Objects.requireNonNull(errIcon);
            IconConstraints.DEFAULT.validate(errIcon);
            errItem.c = errIcon;
            errItem.d = 1;
            GridItem item = errItem.a();
            itemListBuilder.a.add(item);

            templateBuilder.b = itemListBuilder.a();
            templateBuilder.b(stripObj);
            return templateBuilder.a();
        }
        // Any other ScreenState subtype throws, so a new state needs its own branch here.
        if (!(currentState instanceof LoadedState)) {
            throw new NoWhenBranchMatchedException();
        }
        androidx.car.app.model.l_2 templateBuilder = new androidx.car.app.model.l_2();
        templateBuilder.c();
        templateBuilder.b = buildItemList((LoadedState) currentState);
        templateBuilder.b(stripObj);
        return templateBuilder.a();
    }
}
