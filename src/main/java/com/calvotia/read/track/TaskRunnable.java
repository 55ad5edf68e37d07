package com.calvotia.read.track;

import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import common.DispatchRunnable;

import core.ViewHeightHolder;

import restore.BookInfoConfig;

import app.sync.TaskHandler;

import loader.ImageLoadCallback;

import sheet.SheetHolder;

import logging.Logger2;

import panel.PanelMenu;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.firestore.core.s_2;
import com.calvotia.read.R;
import com.calvotia.read.ui.ad.AdViewState;
import com.calvotia.read.ui.widget.AutoScrollView;
import com.calvotia.read.ui.widget.SubscriptionCountDownView;
import com.calvotia.webbridge.DWebView;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.ImageSet;
import com.ypx.imagepicker.bean.MimeType;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import player.MainActivity2;
import player.PlayerController;
import player.TabItem;

import request.RequestHolder;

import queue.QueueEntry;
import queue.QueueEntryImpl;
import queue.TaskQueue;

import media.DateFormatter;
import media.ImageSizes;

import host.ActivityHost;

import volume.VolumeMonitor;
import volume.VolumeRunnable;

/**
 * One Runnable for several unrelated jobs. taskId picks the job, and target must be the type that
 * case casts to or run throws ClassCastException.
 */
public final class TaskRunnable implements Runnable {
    public final int taskId;
    public final Object target;

    public TaskRunnable(Object o, int taskId) {
        this.taskId = taskId;
        target = o;
    }

    /** 列不存在时返回 -1 */
    private static int contextColumnIndex(Cursor cursor, String column) {
        // Returning -1 lets a missing column fall back to a default value instead of failing the
        // whole row.
        try {
            return cursor.getColumnIndexOrThrow(column);
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                androidx.work.impl.model.e_2 t = (androidx.work.impl.model.e_2) target;
                try {
                    // Reads the referrer from the client in t.b and stores it on the manager in
                    // t.c. Any failure leaves installReferrer unchanged.
                    ReferrerDetails response = ((InstallReferrerClient) t.b).getInstallReferrer();
                    ((AttributionReportManager) t.c).installReferrer = response.getInstallReferrer();
                    response.getReferrerClickTimestampSeconds();
                    response.getInstallBeginTimestampSeconds();
                    response.getGooglePlayInstantParam();
                } catch (Exception ignore) {
                }

                InstallReferrerClient client = (InstallReferrerClient) t.b;
                // The connection is closed whether or not reading succeeded. An
                // IllegalArgumentException is logged as an already-released connection.
                try {
                    client.endConnection();
                } catch (IllegalArgumentException e) {
                    Logger2.debug("AttributionReportManager", "Google install referrer连接已释放: " + e.getMessage());
                } catch (Exception e) {
                    Logger2.debug("AttributionReportManager", "关闭Google install referrer连接失败: " + e);
                }
                Logger2.debug("AttributionReportManager", "结束Google install referrer: " + ((AttributionReportManager) t.c).installReferrer);
                break;

            case 1:
                AdViewState state = (AdViewState) this.target;
                boolean ready = state.ready;
                boolean shown = state.shown;

                // The callback runs at most once. ready is cleared and shown set first, so a
                // second run of this task does nothing.
                if (ready && !shown) {
                    state.ready = false;
                    state.shown = true;
                    ((Handler) state.handlerHolder.a).removeCallbacks(state.timeoutTask);
                    state.callback.run();
                }
                break;

            case 2:
                DWebView dWebView = (DWebView) target;
                dWebView.pendingCalls = new ArrayList<>();
                DWebView.dispatchPendingCalls(dWebView);
                break;

            case 3:
                BookInfoConfig value = (BookInfoConfig) target;
                Window.Callback callback = value.windowCallback;
                Menu menu0 = value.getMenu();
                // Updates are paused only for a PanelMenu. resumeUpdates is in finally, so an
                // exception from the window callback cannot leave the menu paused.
                PanelMenu menu = (PanelMenu) (menu0 instanceof PanelMenu ? menu0 : null);
                if (menu != null) {
                    menu.pauseUpdates();
                }

                try {
                    menu0.clear();
                    // If either creating or preparing the panel returns false, the menu is cleared
                    // again so no partial items remain.
                    if (!callback.onCreatePanelMenu(0, menu0) || !callback.onPreparePanel(0, null, menu0)) {
                        menu0.clear();
                    }
                } finally {
                    if (menu != null) {
                        menu.resumeUpdates();
                    }
                }
                break;

            case 4:
                s_2 value1 = (s_2) target;
                FragmentActivity context = (FragmentActivity) ((WeakReference) value1.a).get();
                ArrayList<ImageItem> temp = new ArrayList<>();
                ArrayList<ImageItem> allImages = new ArrayList<>();
                // Rows are read only while the activity is alive and the cursor is open. Both are
                // checked again before each moveToNext, so loading stops early when either
                // changes.
                if (!context.isDestroyed() && !((Cursor) value1.f).isClosed() && ((Cursor) value1.f).moveToFirst()) {
                    do {
                        ImageItem imageItem = new ImageItem();
                        try {
                            // A closed cursor or missing column gives the default value (0 or
                            // empty) instead of throwing.
                            int idColumn = ((Cursor) value1.f).isClosed() ? -1 : contextColumnIndex(((Cursor) value1.f), "_id");
                            imageItem.id = idColumn != -1 ? ((Cursor) value1.f).getLong(idColumn) : 0;

                            int mimeTypeColumn = ((Cursor) value1.f).isClosed() ? -1 : contextColumnIndex(((Cursor) value1.f), "mime_type");
                            imageItem.mimeType = mimeTypeColumn != -1 ? ((Cursor) value1.f).getString(mimeTypeColumn) : "";

                            int displayNameColumn = ((Cursor) value1.f).isClosed() ? -1 : contextColumnIndex(((Cursor) value1.f), "_display_name");
                            imageItem.displayName = displayNameColumn != -1 ? ((Cursor) value1.f).getString(displayNameColumn) : "";

                            try {
                                // A failure reading the file path only affects this field. The row
                                // goes on and falls back to the content URI below.
                                int idx = ((Cursor) value1.f).isClosed() ? -1 : contextColumnIndex(((Cursor) value1.f), MediaStore.Images.Media.DATA);
                                imageItem.path = (idx != -1) ? ((Cursor) value1.f).getString(idx) : "";
                            } catch (Exception ignore) {}

                            Uri itemUri = imageItem.getUri();
                            if (itemUri != null) {
                                imageItem.setUriPath(itemUri.toString());
                            }

                            if (imageItem.path == null || imageItem.path.length() == 0) {
                                imageItem.path = itemUri.toString(); // Fallback to content URI string
                            }

                            int widthColumn = ((Cursor) value1.f).isClosed() ? -1 : contextColumnIndex(((Cursor) value1.f), "width");
                            imageItem.width = widthColumn != -1 ? ((Cursor) value1.f).getInt(widthColumn) : 0;

                            int heightColumn = ((Cursor) value1.f).isClosed() ? -1 : contextColumnIndex(((Cursor) value1.f), "height");
                            imageItem.height = heightColumn != -1 ? ((Cursor) value1.f).getInt(heightColumn) : 0;

                            // Handle Video mime type
                            imageItem.setVideo(MimeType.isVideo(imageItem.mimeType));

                            int dateColumn = ((Cursor) value1.f).isClosed() ? -1 : contextColumnIndex(((Cursor) value1.f), "date_modified");
                            long current = dateColumn != -1 ? ((Cursor) value1.f).getLong(dateColumn) : 0;
                            imageItem.time = current;
                            imageItem.timeFormat = DateFormatter.format(context, current);
                        } catch (Exception ignore) {
                            continue;     // skip the row when reading it fails
                        }

                        if (imageItem.path == null || imageItem.path.length() == 0) {
                            continue;     // pass when can not fetch path
                        }

                        if (imageItem.isVideo()) {
                            int idx = ((Cursor) value1.f).isClosed() ? -1 : contextColumnIndex(((Cursor) value1.f), "duration");
                            imageItem.duration = idx != -1 ? ((Cursor) value1.f).getLong(idx) : 0;
                            if (imageItem.duration == 0) {
                                continue; // pass when can not fetch duration
                            }

                            // Durations under one second show as 00:01 rather than 00:00. Example:
                            // 61500 ms formats as 01:01.
                            if (imageItem.duration < 1000) {
                                imageItem.durationFormat = "00:01";
                            } else {
                                Date data = new Date(imageItem.duration);
                                // Only minutes and seconds are shown. Example: 3725000 ms (1 h 2
                                // min 5 s) formats as 02:05.
                                SimpleDateFormat hms = new SimpleDateFormat("mm:ss");
                                // A duration is not a wall-clock time
                                hms.setTimeZone(TimeZone.getTimeZone("UTC"));
                                imageItem.durationFormat = hms.format(data);
                            }

                            // Videos also go into allImages, but only when the set being loaded is
                            // the all-media set.
                            if (((ImageSet) value1.e).isAllMedia()) {
                                allImages.add(imageItem);
                            }
                        } else {
                            // An image missing width or height is measured from its file. This
                            // applies only to file paths; URI-based items keep 0.
                            if (imageItem.width == 0 || imageItem.height == 0) {
                                if (!imageItem.isUriPath()) {
                                    int[] size = ImageSizes.getSize(imageItem.path);
                                    imageItem.width = size[0];
                                    imageItem.height = size[1];
                                }
                            }
                        }
                        temp.add(imageItem);
                        if (((TaskHandler) value1.i) != null) {
                            // This posts once, when the list reaches exactly 40 items, and only if
                            // a TaskHandler is present.
                            if (temp.size() == 40) {
                                context.runOnUiThread(new DispatchRunnable(value1, 11, context, temp));
                            }
                        }
                    } while (!context.isDestroyed() && !((Cursor) value1.f).isClosed() && ((Cursor) value1.f).moveToNext());
                }
                // A separate all-media set with id -2 is built only when videos were collected.
                // Its cover is the first video.
                ImageSet imageSet = null;
                if (allImages.size() > 0) {
                    imageSet = new ImageSet();
                    imageSet.id = "-2";
                    imageSet.coverPath = allImages.get(0).path;
                    imageSet.cover = allImages.get(0);
                    imageSet.count = allImages.size();
                    imageSet.imageItems = allImages;
                    imageSet.name = context.getString(R.string.ypx_all_media);
                }
                // The final result is always posted, even when no row was read; imageSet may be
                // null.
                context.runOnUiThread(new ImageLoadCallback(value1, context, temp, imageSet, 24));
                break;

            case 5:
                ViewHeightHolder value2 = (ViewHeightHolder) target;
                // This must run after layout, because getHeight returns 0 before the view has been
                // laid out.
                value2.setHeight(value2.view.getHeight());
                break;

            case 6:
                RequestHolder requestHolder = (RequestHolder) target;
                androidx.work.impl.model.c_2 record = requestHolder.record;
                TaskQueue taskQueue = (TaskQueue) record.b;
                QueueEntry queueEntry = new QueueEntryImpl(record);
                queueEntry.queue = taskQueue;
                // The entry is linked to its queue before it is added. The worker is started only
                // if none exists, so later enqueues share it.
                taskQueue.entries.add(queueEntry);
                if (taskQueue.worker == null) {
                    taskQueue.start();
                }
                break;

            case 7:
                MainActivity2 mainActivity2 = (MainActivity2) (ActivityHost) target;
                // Every tab is reactivated. A tab still holding a recycler passes its position to
                // recycler.x, then drops both its recycler and owner.
                for (TabItem tabItem : mainActivity2.tabs) {
                    tabItem.setActive(true);
                    if (tabItem.recycler != null) {
                        tabItem.recycler.x(tabItem.position);
                        tabItem.recycler = null;
                        tabItem.owner = null;
                    }
                }
                PlayerController playerController = mainActivity2.controller;
                // The player is released and both the player and the callback are nulled.
                if (playerController.player != null) {
                    playerController.player.release();
                    playerController.player = null;
                }
                playerController.callback = null;
                break;

            case 8:
                VolumeMonitor volumeMonitor = (VolumeMonitor) target;
                AudioManager audioManager = volumeMonitor.audioManager;
                int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

                // Volume is the music-stream ratio clamped to 0..1. Example: 7 of 15 gives about
                // 0.467. A zero max or zero current gives 0.
                float volume = 0.0f;
                if (max > 0 && current > 0) {
                    volume = ((float) current) / max;
                    if (volume > 1) {
                        volume = 1.0f;
                    }
                }

                volumeMonitor.pending.set(false);

                // getAndSet stores the new value; the view is posted an update only when the value
                // changed.
                Float old = (Float) volumeMonitor.lastVolume.getAndSet(volume);
                if (old != volume) {
                    volumeMonitor.view.post(new VolumeRunnable(this, volume));
                }
                break;

            case 9:
                SheetHolder sheetHolder = (SheetHolder) target;
                // The pending flag is cleared first. If behavior.O is settling, the stored state
                // goes through sheetHolder.apply; otherwise it goes to behavior.J only while
                // behavior.N is STATE_SETTLING.
                sheetHolder.pending = false;
                BottomSheetBehavior behavior = (BottomSheetBehavior) sheetHolder.sheet;
                boolean active = behavior.O != null && behavior.O.isSettling();
                if (active) {
                    sheetHolder.apply(sheetHolder.state);
                } else if (behavior.N == BottomSheetBehavior.STATE_SETTLING) {
                    behavior.J(sheetHolder.state);
                }
                break;

            case 10:
                AutoScrollView autoScrollView = (AutoScrollView) target;
                // Scrolls 3 px every 30 ms, about 100 px per second, and keeps rescheduling itself
                // while scrolling is true.
                if (autoScrollView.scrolling) {
                    autoScrollView.scrollBy(0, 3);
                    autoScrollView.scrollHandler.postDelayed(autoScrollView.scrollTask, 30L);
                }
                break;

            // Any other taskId, negative ones included, lands here, so target must then be a
            // SubscriptionCountDownView.
            default:
                SubscriptionCountDownView subscriptionCountDownView = (SubscriptionCountDownView) target;
                int hours = SubscriptionCountDownView.hours;
                subscriptionCountDownView.start();
                break;
        }
    }
}
