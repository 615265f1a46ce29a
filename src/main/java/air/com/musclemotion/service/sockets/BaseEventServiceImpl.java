/*
 * Keeps a socket.io connection to the server address stored in preferences and reacts to its
 * "refresh-yoga" events. When an event arrives with a non-empty cache field, it runs a sync check,
 * clears the cache it names and stores the new sync version on io threads. Then, on the main
 * thread, it broadcasts a "refresh" intent carrying the received cache text. getInstance hands out
 * one shared EventServiceImpl with its injected fields. The listener objects route socket events
 * back to the static handlers here by index. refreshSocket tears down listeners and pending work
 * before calling connect again.
 */
package air.com.musclemotion.service.sockets;

import air.com.musclemotion.App;
import air.com.musclemotion.AppHelpers;
import air.com.musclemotion.common.DataManager;
import air.com.musclemotion.common.Logger;
import air.com.musclemotion.network.NetworkConstants;
import air.com.musclemotion.network.api.SyncApiManager;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.net.URISyntaxException;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Used for socket listening
 * Receives notifications from server with data about changes in content
 */
public abstract class BaseEventServiceImpl implements EventService {

    public static final String INTENT_VALUE = "intent_value";

    /**
     * Created and injected on the first getInstance call, then reused.
     */
    private static EventServiceImpl instance;

    private Socket mSocket;

    @Inject
    public SharedPreferences preferences;

    @Inject
    public SyncApiManager syncApiManager;

    @Inject
    public DataManager dataManager;

    /**
     * Holds the sync chains started by incoming messages so clearConfigurations can dispose of
     * them.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Index 0 sends to logConnectError; the same object serves both the error and the timeout
     * events.
     */
    private Emitter.Listener onConnectError = new IndexedSocketListener(0);

    /**
     * Index 0 sends each content message to handleNewMessage.
     */
    private Emitter.Listener onNewMessage = new ServiceSocketListener(this, 0);

    /**
     * Does nothing before a socket exists. clear disposes pending chains but leaves the container
     * usable, and off removes every listener so a following connect does not register them twice.
     */
    private void clearConfigurations() {
        if (mSocket == null) {
            return;
        }
        try {
            disposables.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mSocket.disconnect();
        mSocket.off();
    }

    public static EventServiceImpl getInstance() {
        if (instance == null) {
            instance = new EventServiceImpl();
            // Injection happens right after construction, so preferences and the managers are set
            // before any caller can use the instance.
            App.getApp().getAppComponent().inject(instance);
        }
        return instance;
    }

    private void notifySubscribers(String value) {
        // Listeners of the "refresh" action find the cache text under INTENT_VALUE.
        Intent intent = new Intent("refresh");
        intent.putExtra(INTENT_VALUE, value);
        App.getApp().sendBroadcast(intent);
    }

    @Override
    public void connect() {
        try {
            IO.Options opts = new IO.Options();
            // Only the websocket transport is used.
            opts.transports = new String[]{"websocket"};
            String endPoint = preferences.getString(
                    NetworkConstants.SERVER_PREFERENCE,
                    NetworkConstants.getDefaultServerUrl());
            Uri uri = Uri.parse(endPoint);
            // Only the scheme and the address (host and port) are kept, so any path or query of
            // the configured server url is dropped.
            String socketIOServerUrl = uri.getScheme() + "://" + uri.getEncodedAuthority();
            Logger.d(BaseEventServiceImpl.class.getSimpleName(), "socketServer -> " + socketIOServerUrl);
            mSocket = IO.socket(socketIOServerUrl, opts);
            if (mSocket != null) {
                // Each once() listener fires at most one time, and refreshSocket registers them
                // again through connect(). Content changes are heard for as long as the
                // connection lasts.
                mSocket.once(Socket.EVENT_CONNECT,
                        new ServiceSocketListener(this, 1));
                mSocket.once(Socket.EVENT_DISCONNECT,
                        new IndexedSocketListener(1));
                mSocket.once(Socket.EVENT_CONNECT_ERROR, onConnectError);
                mSocket.once(Socket.EVENT_CONNECT_TIMEOUT, onConnectError);
                mSocket.on("refresh-yoga", onNewMessage);
                mSocket.connect();
                Logger.d(BaseEventServiceImpl.class.getSimpleName(), "Socket connected -> "
                        + mSocket.connected());
            }
        } catch (URISyntaxException exception) {
            // A malformed address leaves no socket, so disconnect and clearConfigurations then do
            // nothing.
            mSocket = null;
            Logger.e(BaseEventServiceImpl.class.getSimpleName(),
                    "Try init Socket.io", exception);
            App.logToCrashlytics(exception);
        }
    }

    @Override
    public void disconnect() {
        if (mSocket != null) {
            mSocket.disconnect();
            mSocket.off();
        }
    }

    /**
     * Order matters: clearing first drops the old socket's listeners and pending work before a new
     * socket is made.
     */
    public void refreshSocket() {
        clearConfigurations();
        connect();
    }

    /**
     * The completable value is not used; only the broadcast is sent.
     */
    public static void notifySubscribersOnComplete(BaseEventServiceImpl serviceImplementation,
                                                   String cache, Completable completable)
            throws Exception {
        serviceImplementation.notifySubscribers(cache);
    }

    public static void logConnectError(Object[] args) {
        Logger.e(BaseEventServiceImpl.class.getSimpleName(), "onConnectError -> " + args);
    }

    public static void handleNewMessage(final BaseEventServiceImpl serviceImplementation, Object[] args) {
        Logger.d(BaseEventServiceImpl.class.getSimpleName(), "Message came!!!");
        // The first event argument must be a JSONObject; a message without a cache field ends the
        // handler at the catch.
        JSONObject data = ((JSONObject) args[0]);
        String cache;
        try {
            // In Java source "\\\\" is two backslash characters, so each such pair is removed,
            // e.g. a\\b becomes ab.
            cache = data.getString("cache").replace("\\\\", "");
            Logger.d(BaseEventServiceImpl.class.getSimpleName(), "Cache = " + cache);
        } catch (JSONException e) {
            return;
        }
        // The cleared cache and the new sync version come from the checkSync response; the
        // message's own text is only tested here and put in the broadcast. Failures go to
        // logSocketInitError and send no broadcast.
        if (!TextUtils.isEmpty(cache)) {
            serviceImplementation.disposables.add(serviceImplementation.syncApiManager
                    .checkSync()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers
                            .io())
                    .flatMap(syncResultResponse -> serviceImplementation.dataManager
                            .clearCache(syncResultResponse.getCache())
                            .flatMap(items -> serviceImplementation.dataManager
                                    .updateSyncVersion(syncResultResponse.getSync()))
                            .map(syncVersion -> Completable.complete()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(completable -> BaseEventServiceImpl.notifySubscribersOnComplete(
                                    serviceImplementation, cache, completable),
                            BaseEventServiceImpl::logSocketInitError));
        }
    }

    public static void logSocketInitError(Throwable throwable)
            throws Exception {
        Logger.e(BaseEventServiceImpl.class.getSimpleName(),
                "Try init Socket.io", throwable);
    }

    public static void logDisconnected(Object[] args) {
        Logger.d(BaseEventServiceImpl.class.getSimpleName(), "Disconnected------");
    }

    /**
     * Reads the socket of the given instance, so it needs the socket that connect made.
     */
    public static void logConnected(BaseEventServiceImpl serviceImplementation, Object[] args) {
        Logger.d(BaseEventServiceImpl.class.getSimpleName(),
                AppHelpers.newBuilderWith("Connected!!!! ")
                .append(serviceImplementation.mSocket.connected())
                .toString());
    }
}
