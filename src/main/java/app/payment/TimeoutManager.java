/*
 * Tracks one pending session per card screen, each holding the request names still awaiting
 * replies, and reports each session's end through the result listener. A caller adds a session,
 * registers names with updateEntry, then calls release: an empty session succeeds at once,
 * otherwise a main-looper timeout is posted. completeWith strikes names until none remain,
 * failWith ends a session on a matching name, and the timeout task fails whatever is left. All map
 * access is guarded by SyncLock.LOCK, and the map and handler are static, so every instance shares
 * them.
 */
package app.payment;

import android.os.Handler;
import android.os.Looper;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.broadcast.Event;
import com.cysafen.cbp.generic.common.model.CardScreen;

import java.util.HashMap;
import java.util.Map;

public class TimeoutManager {

    private static final int TIMEOUT_MS = 60000;
    private static TimeoutManager instance;
    /**
     * At most one session per screen; an entry leaves on success, failure or timeout.
     */
    private static final Map<CardScreen, EventSession> pending = new HashMap<>();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private TimeoutManager() {
    }

    public static TimeoutManager getInstance() {
        if (instance == null) {
            instance = new TimeoutManager();
        }
        return instance;
    }

    // 追加请求
    public boolean addRequest(CardScreen id, Event event, String sequence) {

        synchronized (SyncLock.LOCK) {

            // Returns false without touching the existing session when this screen already has one
            // pending.
            if (!pending.containsKey(id)) {
                pending.put(id, new EventSession(event, sequence));
                return true;
            }

            return false;

        }

    }

    /** The pending session awaiting that request id; null when none is. */
    public EventSession find(String requestId) {
        synchronized (SyncLock.LOCK) {
            // Linear scan; when several sessions hold the name, the first one the HashMap yields
            // is returned.
            for (EventSession session : pending.values()) {
                if (session.hasName(requestId)) {
                    return session;
                }
            }
            return null;
        }
    }

    // 修改请求
    public void updateEntry(CardScreen id, String request) {
        synchronized (SyncLock.LOCK) {
            if (pending.containsKey(id)) {
                EventSession info = pending.get(id);
                info.addName(request);
                pending.put(id, info);
            }
        }
    }

    // 判断是否存在该类型请求
    public boolean isPending(CardScreen id) {
        synchronized (SyncLock.LOCK) {
            return pending.containsKey(id);
        }
    }

    // 释放指定类型请求
    public void release(CardScreen id) {
        synchronized (SyncLock.LOCK) {
            if (pending.containsKey(id)) {
                EventSession info = pending.get(id);
                // With no names registered the session succeeds immediately and no timeout is ever
                // posted.
                if (info.size() == 0) {
                    pending.remove(id);
                    notifySuccess(info);
                } else {
                    schedule(id, info);
                }

            }
        }
    }

    // 完成设置成功
    public void completeWith(CardScreen id, String name) {

        synchronized (SyncLock.LOCK) {
            if (pending.containsKey(id)) {
                EventSession info = pending.get(id);
                info.removeName(name);
                if (info.size() == 0) {
                    // Must run before removal, since cancelTimeout looks the session up in the map
                    // to reach its listener.
                    cancelTimeout(id);
                    pending.remove(id);
                    notifySuccess(info);
                } else {
                    pending.put(id, info);
                }
            }

        }

    }

    // 完成设置失败
    public void failWith(CardScreen id, Failure reason, Object... params) {

        synchronized (SyncLock.LOCK) {

            // The failing request name travels as the first extra argument; a non-string or absent
            // name leaves the session untouched.
            if (pending.containsKey(id) && params != null && params.length > 0) {
                if (params[0] instanceof String) {
                    EventSession info = pending.get(id);
                    if (info.hasName((String) params[0])) {
                        cancelTimeout(id);
                        pending.remove(id);
                        notifyFailure(info, reason);
                    }
                }
            }

        }

    }

    private void schedule(CardScreen id, EventSession info) {

        TimeoutTask timeoutRunnable = new TimeoutTask(id);
        info.setListener(timeoutRunnable);
        // The delay grows with the number of outstanding names; see backoffDelay.
        handler.postDelayed(timeoutRunnable, backoffDelay(info.size()));
    }

    public class TimeoutTask implements Runnable {

        private CardScreen key;

        public TimeoutTask(CardScreen id) {
            key = id;
        }

        @Override
        public void run() {

            synchronized (SyncLock.LOCK) {
                // The session may already have completed or failed, in which case the task does
                // nothing.
                if (pending.containsKey(key)) {
                    EventSession info = pending.get(key);
                    pending.remove(key);
                    notifyFailure(info, Failure.TIMEOUT);
                }
            }

        }

    }

    // 按剩余数量累加超时时长
    private long backoffDelay(int retryCount) {
        long delay = 0;
        for (int i = 0; i < retryCount; i++) {
            // Each step adds 60000 minus twice its index, so three names wait 60000 + 59998 +
            // 59996 = 179996 ms.
            delay += (TIMEOUT_MS - i * 2);
        }
        return delay;
    }

    private void cancelTimeout(CardScreen id) {
        if (pending.containsKey(id)) {
            EventSession info = pending.get(id);
            if (!ArrayHelper.anyNull(new Object[] { info.getListener() }))
                handler.removeCallbacks(info.getListener());
        }
    }

    private void notifySuccess(EventSession info) {
        ServiceLocator.getResultListener().onResult(info.getEvent(), null);
    }

    private void notifyFailure(EventSession info, Failure reason) {
        // Runs the session store's dispatch before the listener hears of the failure.
        info.getStore().dispatch();
        ServiceLocator.getResultListener().onResult(info.getEvent(), reason);
    }

}
