package app.payment2;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.RemoteException;

import com.cysafen.cbp.application.IServiceEntryPoint;
import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.lclpaiementmobile.app.App;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import store.BufferHeadStore;
import store.BufferTailStore;
import store.PinBytesHeadStore;
import store.PinBytesTailStore;
import vm.CharCipher;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CvmPresenter<V extends CvmView> extends BasePresenter<V> implements ErrorView<V> {

	private static String decodeChars(char[] encoded) {
		int i = 0;
		char[] accumulator = new char[encoded.length];
		char[] cwork = new char[2] /* 2 chars/iteration */;
		while(i < encoded.length) { // decipher all chars
			cwork[0] = encoded[i];
			cwork[1] = encoded[i+1];
			CharCipher.decipher(cwork,keyChar0,keyChar2,keyChar1,keyChar3);
			accumulator[i] = cwork[0];
			accumulator[i+1] = cwork[1];
			i+= 2; }
		int len = accumulator[0];
		return new String(accumulator, 1, len);
	}
	static void initKeys(){
		keyChar0 = 62709;
		keyChar1 = 49579;
		keyChar2 = 29145;
		keyChar3 = 20857;
	}
	private static char keyChar0;
	private static char keyChar1;
	private static char keyChar2;
	private static char keyChar3;
	static {
		initKeys();
	}

	private CvmPresenter() {
		cardService = CardManager.getInstance();
		settings = SharedPrefsStore.getInstance();
		this.cvmRequired = false;
	}

	/**
	 * Lazily created singleton
	 */
	private static CvmPresenter instance;
	public static CvmPresenter getInstance() {
        if (Validator.validate(new Object[]{instance})) {
            instance = new CvmPresenter<>();
        }
        return instance;

    }

	private static final String tag = LogHelper.tagFor(CvmPresenter.class);
	CardManager cardService;

	private static final byte[] keyBytes = {};
	private static int keyOffset = 53;
	private ByteVerifier cvmState;
	byte[] pinData;
	private final SessionStore settings;
	// whether the PIN still has to be sent once a CVM setting event arrives
	private Boolean cvmRequired;

	@Override
	public void attach(V mvpView) {
		super.attach(mvpView);

		this.cvmState = new ByteVerifier();
		cardService.bindService(new Callbacks<IServiceEntryPoint>() {
			@Override
			public void onConnected(IServiceEntryPoint data) {
				pinData = readPinPad();
				refresh();
			}

			@Override
			public void onDisconnected() {
			}
		});
		onViewAttached();
	}

	@Override
	public void refresh() {
		cvmState.reset();

		getView().showPinPad();
	}

	@Override
	public void showError(String code) {
		Integer index = parseIndex(code);
		if (index < 0) {
			if (cvmState.getDone() && !cvmState.verify()) {
				getView().showPinPad();
				cvmState.clearExpected();
				return;
			}
			cvmState.rewind();
			getView().resetPin();
			return;
		}
		// Without the service's PIN pad (a failed call on binding) no digit can be mapped.
		if (pinData == null) {
			getView().showEmpty();
			return;
		}
		if (cvmState.getDone() && !cvmState.verify()) {
			getView().showPinPad();
			cvmState.clearExpected();
		}
		if (!cvmState.getReady()) {
			cvmState.write(pinData[index]);
			getView().showPinBusy();
			if (cvmState.getReady()) {
				postCvmRequest();
			}
		} else if (cvmState.getReady() && !cvmState.getDone()) {
			cvmState.write(pinData[index]);
			getView().showPinBusy();
			if (cvmState.getDone()) {
				if (cvmState.verify()) {
					getView().showProgress(true);
					byte[] oldPin = join(BufferHeadStore.getInstance().get(), BufferTailStore.getInstance().get());
					if (oldPin != null) {
						// A change of PIN: the old PIN that the PIN check handed on is sent once.
						BufferHeadStore.getInstance().put(null);
						BufferTailStore.getInstance().put(null);
						cardService.runWhenBound(() -> sendPinChange(oldPin));
					} else {
						sendPinCvm();
					}
				} else {
					getView().showPinMismatch();
				}
			}
		}
	}

	private void postCvmRequest() {
		cardService.runWhenBound(() -> sendPinData());
	}

	final void sendPinData(){
		try {
			cardService.getConnection().confirmData(cvmState.getBuffer().clone(), new Callbacks<Long>() {
				@Override
				public void onConnected(Long data) {
				}

				@Override
				public void onDisconnected() {
				}
			});
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The PIN pad that maps each key to its PIN byte: the one CheckPinPresenter left for the
	 * change-PIN screen, otherwise the card service's own.
	 */
	private byte[] readPinPad() {
		byte[] pad = join(PinBytesHeadStore.getInstance().get(), PinBytesTailStore.getInstance().get());
		if (pad != null) {
			return pad;
		}
		try {
			return cardService.getCardData();
		} catch (RemoteException e) {
			return null;
		}
	}

	/** The two halves that CheckPinPresenter keeps for the change-PIN screen, or null. */
	private static byte[] join(byte[] head, byte[] tail) {
		if (head == null || tail == null) {
			return null;
		}
		byte[] joined = Arrays.copyOf(head, head.length + tail.length);
		System.arraycopy(tail, 0, joined, head.length, tail.length);
		return joined;
	}

	/**
	 * The change of PIN (processRequest) with the old PIN and the new one; the change screen shows
	 * its outcome: the confirmation, or the error dialog.
	 */
	final void sendPinChange(byte[] oldPin) {
		try {
			cardService.getConnection().processRequest(oldPin, cvmState.getBuffer().clone(), new Callbacks<Object>() {
				@Override
				public void onConnected(Object response) {
					getView().showConfirmDialog();
				}

				@Override
				public void onDisconnected() {
					getView().showErrorDialog();
				}
			});
		} catch (RemoteException e) {
			getView().showErrorDialog();
		}
	}

	/**
	 * Try parsing PIN digit input code into an index of the PIN pad data
	 * @param code String code from submit event
	 * @return the index, or -1 if the code is not a number
	 */
	private Integer parseIndex(String code) {
		try {
			return  Integer.parseInt(code);
		} catch (NumberFormatException nfe) {
			return -1;
		}

	}

	final void checkFingerprint() {
		if (settings.isFingerprintEnabled()) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				Context context = App.getAppContext();
				String NAME = decodeChars(new char[]{}).intern();
				// the fingerprint service is looked up through reflection
				Object service;
				try {
					Class<?> contextClass = Class.forName(buildString(0, (byte) 0, (byte) 1));
					byte methodSeed = (byte) (keyOffset & 3);
					Method method = contextClass.getMethod(buildString(methodSeed, methodSeed, (byte) (methodSeed - 1)), String.class);
					service = method.invoke(context, new Object[]{NAME});
				} catch (Throwable t) {
					Throwable e = t.getCause();
					if (e != null) throw sneakyThrow(e);
					throw sneakyThrow(t);
				}
				FingerprintManager manager = (FingerprintManager) service;
				if (manager != null) {
					if (manager.hasEnrolledFingerprints() == false) {
						getView().showFingerprintUnavailable();
					} else {
						getView().setFingerprintEnabled(true);
					}
				} else {
					getView().setFingerprintEnabled(false);
				}
				return;
			}
		}
		getView().setFingerprintEnabled(false);
	}

	private void sendPinCvm() {
		String request = settings.getPendingRequest();
		if (request != null) {
			cvmRequired = false;
			Map<String, byte[]> params = new HashMap<>();
			params.put(CvmType.MOBILE_PIN.name(), cvmState.getBuffer());
			cardService.runWhenBound(() -> dispatchCommand(request, params));
		} else
			cvmRequired = true;
	}

	final void dispatchCommand(String payload, Map<String, byte[]> params) {
		try {
			cardService.getConnection().executeWithParams(
					payload, params
					, new Callbacks<Object>() {
						@Override
						public void onConnected(Object response) {
							// The PIN is set: the fingerprint step or the initialisation follows.
							checkFingerprint();
						}

						@Override
						public void onDisconnected() {
						}
					});
		} catch (RemoteException e) {
			getView().showMessage("");
		}
	}

	/**
	 * Event handler for a required CVM setting; sends the PIN if it is still pending
	 * @param p the received event
	 */
	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void onCvmSettingRequiredIsReceived(CvmSettingRequiredEvent p) {
		if ((cvmRequired) == true) {
			sendPinCvm();
		}
	}

	@Subscribe(threadMode = ThreadMode.BACKGROUND, sticky = true)
	public void onEnrolmentTimeout(EnrolmentTimeoutEvent ev) {
		EventBusHolder.eventBus.removeStickyEvent(EnrolmentTimeoutEvent.class);
		getView().showContent();
	}

	private static String buildString(int a, byte b, int c) {
        int q = (a * 22) + 4;

		int m = (23 - (7 * b));
		byte[] k = keyBytes;
		int l = (103 - (6 * c));
		byte[] text = new byte[m];
		int i = 0;
		if (k == null) {
			int start = q;
			q++;
			l = start + m - 8;
		}

		while (true) {
			text[i++] = (byte) l;
			if (i == m) {
				return new String(text, 0);
			}
			l = l + k[q++] - 8;
		}
	}

	// rethrows a checked throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
