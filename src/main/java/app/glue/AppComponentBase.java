package app.glue;

import app.entry.ActivityEntryInjector;

import com.calvotia.read.ui.activity.ActivityWebViewComponent;
import com.calvotia.read.ui.activity.BookDetailsComponent;
import com.calvotia.read.ui.activity.ActivityListenerInterface;
import com.calvotia.read.ui.activity.ActivityMarker2;
import com.calvotia.read.ui.activity.ActivityMarkerInterface;
import com.calvotia.read.ui.activity.ActivityTagInterface;
import com.calvotia.read.ui.activity.EditBookshelfComponent;
import com.calvotia.read.ui.drama.ShortDramaMarkerW;
import com.calvotia.read.ui.reader.ReaderActivityInjector;
import com.calvotia.read.ui.start.StartActivityInjector;
import com.calvotia.read.ui.store.third.ThirdPurchaseResultComponent;

public abstract class AppComponentBase implements BookDetailsViewModel, ActivityWebViewComponent, ActivityMarker2, BookDetailsComponent, ActivityListenerInterface, EditBookshelfComponent, ActivityMarkerInterface, ActivityTagInterface, ActivityEntryInjector, ShortDramaMarkerW, ReaderActivityInjector, StartActivityInjector, ThirdPurchaseResultComponent, N9.a_2.a_3, O9.h_2, Q9.a_2 {
}
