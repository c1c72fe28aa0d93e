/*
 * Decides whether this device may use host card emulation and alternative cardholder verification,
 * and reports the outcome. start first requires a messaging token, then picks an approval mode
 * from a decoded name: REMOTE sends device and app data through requestHandle, and any other mode
 * answers the sink locally with sendDefaults. process checks two boolean fields of a JSON
 * response, combines them with local security, eligibility and alternative-CVM checks into
 * ApprovalFlags, stores them, resolves CVM approval, and posts a bus event and an analytics event.
 * Almost every method rewrites the static counters stepIndex and state, so these are shared by all
 * calls and all instances.
 */
package core;

import app.payment.Analytics;
import app.payment.Action;

import app.payment.ServiceLocator;
import app.payment.AppContext;
import app.payment.ApiClient;
import app.payment.ApprovalFlags;
import app.payment.BusEvent;
import app.payment.DeviceDescription;
import app.payment.ErrorFactory;
import app.payment.EventBus;
import app.payment.EventCategory;
import app.payment.EventField;
import app.payment.JsonFieldCheck;
import app.payment.JsonPayload2;
import app.payment.JsonSettings;
import app.payment.NetworkChecker;
import app.payment.RequestResult;
import app.payment.ResponseMethod;
import app.payment.ResultSink;
import app.payment.SecurityCheck;
import app.payment.ServiceMethod;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.infrastructure.messaging.service.MessagingFactory;
import com.cysafen.cbp.wallet.common.model.WalletConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no instance fields; all data it keeps is static, so the single instance and the static
 * helpers see the same counters and tables.
 */
public class HceApprovalService implements app.payment.RequestService {
   /**
    * Added to the length argument of decodeString, so a length of -6 yields 6 characters, -1
    * yields 11, 4 yields 16 and 8 yields 20; it is also added to a table entry when the length is
    * read from the table.
    */
   private static int offset = 12;
   // Counters updated on every call to drive the branch checks below.
   private static int stepIndex = 1;
   /**
    * Second counter, paired with stepIndex; each update is some sum reduced with % 128.
    */
   private static int state;
   /**
    * decodeString reads this only when byteTable is null.
    */
   private static short[] shortTable;
   /**
    * Encoded source for decodeString, read at position keyA + index and walked toward lower
    * positions.
    */
   private static byte[] byteTable = new byte[]{-60, -40, -43, -37, -58, -3, 49, -46, 25, 18, 95, -38, -5, 28, 34, 20, 26, 30, 16, 25, 21, 20, 62, 1, -28, 24, -79, -11, 49, -36, -19, 11, -13, 17, -15, -6, 11, -17, 6, 9, 63, -15, 11, 31, 83, -15, 45, 56, 109, 21, 48, 62, 54, 55, 56, -120, 44, 70, -68, -16, -110, -15, -77, -31, -44, -48, -47, -36, -37, -44, -25, -59, -40, -15, -2, -55, -29, -74, -90, -66, -76, -71, -73, -26, -119, -67, -66, -54, -70, -46, -56, -51, -53, -6, -89, -51, -58, 0, 0, 0, 0, 0, 0, 0};
   /**
    * Cancels the large index arguments passed to decodeString, e.g. index 644291435 plus keyA is
    * position 0 and 644291440 is position 5.
    */
   private static int keyA = -644291435;
   /**
    * Created lazily by getInstance on first call and then reused.
    */
   private static HceApprovalService instance;
   private static final String nullText = null;
   /**
    * Added to the base argument of decodeString to form the code of the first character.
    */
   private static int keyB = 1896171629;

   /**
    * Returns the shared instance, creating it on the first call; the check and the assignment are
    * not synchronized.
    */
   public static HceApprovalService getInstance() {
      int step = stepIndex;
      // These three lines add 9 by bit identities: 2*(step|9) - (step^9) equals step + 9, so
      // stepIndex 3 gives state 12.
      int high = (step ^ 9 | step & 9) << 1;
      int low = -(~step & 9 | step & ~9);
      int next = (high & low) + (low | high);
      state = next % 128;
      int parity = next % 2;
      if (instance == null) {
         instance = new HceApprovalService();
         int current = state;
         // Reduces to current + 119, because ~(-(-x)) is -x-1 and (a&b)+(a|b) is a+b.
         int created = (current & 0x77) - ~-(-(current | 0x77)) - 1;
         stepIndex = created % 128;
         int createdParity = created % 2;
      }

      HceApprovalService result = instance;
      int lastStep = stepIndex;
      // Equals lastStep + 57, since the xor plus the doubled and is the sum.
      int last = (lastStep ^ 0x39) + ((lastStep & 0x39) << 1);
      state = last % 128;
      if ((last % 2 != 0 ? 45 : 95) != 45) {
         return result;
      }
      try {
         int length = ((Object[]) null).length;
         return result;
      } catch (Throwable e) {
         throw e;
      }
   }

   /**
    * Entry point. It fails fast with MESSAGING_UNAVAILABLE when the messaging token is null;
    * otherwise it dispatches on the decoded approval mode, so either a server request or a local
    * default answer reaches the sink.
    */
   @ServiceMethod
   public void start(ResultSink sink) {
      int current = state;
      int low = current & 0x63;
      int high = -(-(current | 0x63));
      // low + high is current + 99, since (c&k)+(c|k) equals c+k.
      int next = (low & high) + (high | low);
      stepIndex = next % 128;
      // Leaving this block by break means a token exists; falling out of it reports the failure
      // and returns before any mode is chosen.
      messagingCheck: {
         if ((next % 2 == 0 ? 86 : 98) != 86) {
            // A non-null token skips the failure path.
            if ((MessagingFactory.getInstance(AppContext.getContext()).getToken() == null ? 1 : 0) == 0) {
               break messagingCheck;
            }
         } else {
            String tables = MessagingFactory.getInstance(AppContext.getContext()).getToken();
            int nullFlag;
            try {
               int trap = 3 / 0;
               nullFlag = tables == null ? 71 : 38;
            } catch (Throwable e) {
               throw e;
            }
            if (nullFlag == 38) {
               break messagingCheck;
            }
         }
         int failStep = stepIndex;
         int failLow = failStep & 0xb;
         int failHigh = -(-(failStep ^ 0xb | failLow));
         // Works out to failStep + 11: twice (s|11) minus (s^11).
         int failNext = ((failLow | failHigh) << 1) - (failHigh ^ failLow);
         state = failNext % 128;
         if ((failNext % 2 != 0 ? 31 : 45) != 45) {
            sink.onFailure(Failure.MESSAGING_UNAVAILABLE);
            try {
               ((HceApprovalService) null).baseHashCode();
            } catch (Throwable e) {
               throw e;
            }
         } else {
            sink.onFailure(Failure.MESSAGING_UNAVAILABLE);
         }
         // Without this return the mode switch would still run and could send a request with no
         // messaging token.
         return;
      }

      // The mode name is a 6-character string built from the table; Enum.valueOf throws
      // IllegalArgumentException if it matches no ApprovalMode constant, and that exception leaves
      // start.
      switch (ApprovalMode.valueOf(decodeString(-6, (byte) 0, 644291435, (short) 45, -1896171547).intern())) {
         case REMOTE: {
            // REMOTE hands the sink to requestHandle, which answers only on failure here and
            // otherwise passes the sink into the approval request.
            requestHandle(sink);
            int step = stepIndex;
            int caseHigh = (step ^ 0x73 | step & 0x73) << 1;
            int caseLow = -(~step & 0x73 | step & ~0x73);
            // Sum equals step + 115 (0x73).
            int caseNext = (caseHigh & caseLow) + (caseLow | caseHigh);
            state = caseNext % 128;
            int caseParity = caseNext % 2;
            break;
         }
         default: {
            // Every non-REMOTE mode answers at once with two true settings and no network use.
            sendDefaults(sink);
            int step = stepIndex;
            int flipped = step & ~0x5f | ~step & 0x5f;
            int carry = (step & 0x5f) << 1;
            // flipped + carry is step + 95, e.g. step 10 gives 105.
            int caseNext = (flipped & carry) + (carry | flipped);
            state = caseNext % 128;
            int caseParity = caseNext % 2;
            break;
         }
      }

      int after = state;
      int mixed = ((after | 0x22) << 1) - (after ^ 0x22);
      // mixed is after + 34, and (mixed | -1) << 1 is -2, so last is mixed - 1, i.e. after + 33.
      int last = ((mixed | 0xffffffff) << 1) - ~mixed;
      stepIndex = last % 128;
      if ((last % 2 == 0 ? 1 : 0) != 1) {
         return;
      }
      try {
         int trap = 80 / 0;
         return;
      } catch (Throwable e) {
         throw e;
      }
   }

   /**
    * Handles a settings response. The sink is used only on failure paths: a missing or non-boolean
    * notify or sync field reports the check's failure, and a JSONException while reading reports
    * INVALID_SETTINGS. A valid response stores the flags and emits events but calls no sink
    * method.
    */
   @ResponseMethod
   public void process(ResultSink sink, JSONObject response, boolean notifyUser) {
      RequestResult<Failure> result = ServiceLocator.newRequestResult();
      result.add(new JsonFieldCheck(response, JsonSettings.getNotifyKey(), Boolean.class));
      result.add(new JsonFieldCheck(response, JsonSettings.getSyncKey(), Boolean.class));
      // Proceeds only when both field checks pass.
      if ((!result.isValid() ? 1 : 0) != 1) {
         try {
            // readJson may throw JSONException, caught below as INVALID_SETTINGS.
            JsonSettings settings = (JsonSettings) new JsonSettings().readJson(response);
            boolean eligible = Eligibility.isDeviceEligible();
            // 1 means the security check failed, which forces hceApproved to false.
            int unsupported = SecurityCheck.getInstance(AppContext.getContext()).process() ? 0 : 1;
            boolean hceApproved;
            // hceApproved is true only when the security check passes, sync is enabled and the
            // device is eligible; every other path breaks or falls out to the false assignment,
            // e.g. eligible with sync disabled gives false.
            hceCheck: {
               syncCheck: {
                  if (unsupported != 1) {
                     // Plain addition: stepIndex becomes (state + 17) % 128.
                     int syncStep = state + 17;
                     stepIndex = syncStep % 128;
                     if ((syncStep % 2 == 0 ? 1 : 0) != 1) {
                        if ((settings.isSyncEnabled() ? 0 : 1) == 1) {
                           break syncCheck;
                        }
                     } else {
                        boolean syncEnabled = settings.isSyncEnabled();
                        int syncDisabled;
                        try {
                           int trap = 26 / 0;
                           syncDisabled = syncEnabled ? 0 : 1;
                        } catch (Throwable e) {
                           throw e;
                        }
                        if (syncDisabled != 0) {
                           break syncCheck;
                        }
                     }
                     if ((eligible ? 44 : 4) != 4) {
                        int current = state;
                        // xor plus doubled and: current + 117.
                        int next = (current & ~0x75 | ~current & 0x75) + ((current & 0x75) << 1);
                        stepIndex = next % 128;
                        int parity = next % 2;
                        int step = stepIndex;
                        // step + 24 - 1, so step 4 gives 27.
                        int after = (step ^ 0x18) + ((step & 0x18) << 1) - 0 - 1;
                        state = after % 128;
                        int afterParity = after % 2;
                        hceApproved = true;
                        break hceCheck;
                     }
                  }
               }
               // Reached by every rejecting path; state + 85.
               int rejected = state + 86 - 1;
               stepIndex = rejected % 128;
               int rejectedParity = rejected % 2;
               hceApproved = false;
            }

            // 6 marks an available alternative CVM; any other value skips straight to the false
            // result.
            int alternativeAvailable = ServiceLocator.getAlternativeCvm().isAvailable() ? 6 : 83;
            boolean alternativeCvmApproved;
            // alternativeCvmApproved is true only when the alternative CVM is available and
            // enabled, the notify setting is on and the device is eligible.
            alternativeCheck: {
               notifyCheck: {
                  if (alternativeAvailable == 6) {
                     int step = stepIndex;
                     // 2*(step|0x2f) - (step^0x2f) equals step + 47.
                     int next = ((step | 0x2f) << 1) - (step ^ 0x2f);
                     state = next % 128;
                     int parity = next % 2;
                     int enabled = ServiceLocator.getAlternativeCvm().isEnabled() ? 1 : 0;
                     if (enabled == 1) {
                        int enabledStep = stepIndex;
                        // Equals enabledStep + 31.
                        int enabledNext = (enabledStep & ~0x1f | ~enabledStep & 0x1f) + ((enabledStep & 0x1f) << 1);
                        state = enabledNext % 128;
                        if ((enabledNext % 2 != 0 ? 1 : 0) != 0) {
                           boolean notifyEnabled = settings.isNotifyEnabled();
                           int notifyFlag;
                           try {
                              ((HceApprovalService) null).baseHashCode();
                              notifyFlag = notifyEnabled ? 96 : 19;
                           } catch (Throwable e) {
                              throw e;
                           }
                           if (notifyFlag == 19) {
                              break notifyCheck;
                           }
                        } else {
                           int notifyFlag = settings.isNotifyEnabled() ? 1 : 0;
                           if (notifyFlag == 0) {
                              break notifyCheck;
                           }
                        }
                        // The eligibility flag from above gates this result too, so an ineligible
                        // device gets neither approval.
                        if ((eligible ? 59 : 4) != 4) {
                           int current = state;
                           int flipped = current ^ 0x17;
                           // Twice (current | 0x17) minus the xor: current + 23.
                           int approvedNext = ((current & 0x17 | flipped) << 1) - flipped;
                           stepIndex = approvedNext % 128;
                           int approvedParity = approvedNext % 2;
                           int again = state;
                           int common = again & 0x17;
                           // (again & 0x17) + (again | 0x17), i.e. again + 23.
                           int againNext = common + (again ^ 0x17 | common);
                           stepIndex = againNext % 128;
                           int againParity = againNext % 2;
                           alternativeCvmApproved = true;
                           break alternativeCheck;
                        }
                     }
                  }
               }
               int current = state;
               int common = current & 0x3d;
               // Equals current + 61.
               int next = ((current ^ 0x3d | common) << 1) - ((current | 0x3d) & ~common);
               stepIndex = next % 128;
               int parity = next % 2;
               alternativeCvmApproved = false;
            }

            // Third flag is always false here.
            ApprovalFlags flags = new ApprovalFlags(hceApproved, alternativeCvmApproved, false);
            // Stored before resolveCvm runs, so the store holds these flags even if CVM resolution
            // posts an event.
            ServiceLocator.getApprovalStore().save(flags);
            // May post an error event on the bus when notifyUser is true; its result goes only to
            // the log, bus event and analytics.
            boolean cvmApproved = resolveCvm(notifyUser, flags);
            notifyResult(flags, cvmApproved);
            DeviceDescription deviceInfo = ServiceLocator.getDeviceRepository().getDeviceInfo();
            // One analytics record per successful check, with device details and all three
            // outcomes.
            Analytics.create(EventCategory.HCE_APPROVAL, Action.CHECK)
               .put(EventField.MANUFACTURER, deviceInfo.getManufacturer())
               .put(EventField.MODEL, deviceInfo.getModel())
               .put(EventField.OS_VERSION, deviceInfo.getOsVersion())
               .put(EventField.API_LEVEL, deviceInfo.getApiLevel())
               .put(EventField.APP_VERSION, deviceInfo.getAppVersion())
               .put(EventField.HCE_APPROVED, hceApproved)
               .put(EventField.ALTERNATIVE_CVM_APPROVED, alternativeCvmApproved)
               .put(EventField.CVM_APPROVED, cvmApproved)
               .build()
               .send();
            int doneStep = stepIndex;
            // doneStep + 53.
            int doneNext = (doneStep & ~0x35 | ~doneStep & 0x35) + ((doneStep & 0x35) << 1);
            state = doneNext % 128;
            int doneParity = doneNext % 2;
         } catch (JSONException e) {
            // JSON read errors end the check here, so nothing is stored and no success events are
            // sent.
            fail(sink, Failure.INVALID_SETTINGS);
         }
      } else {
         int current = state;
         int flipped = current & ~0x15 | ~current & 0x15;
         int carry = -(-((current & 0x15) << 1));
         // flipped + carry equals current + 21.
         int next = ((flipped | carry) << 1) - (carry ^ flipped);
         stepIndex = next % 128;
         int parity = next % 2;
         // Reports whichever failure the field checks recorded.
         fail(sink, result.getFailure());
         int after = state;
         int high = (after ^ 0x31 | after & 0x31) << 1;
         int low = -(~after & 0x31 | after & ~0x31);
         // high + low is after + 49.
         int last = ((high | low) << 1) - (low ^ high);
         stepIndex = last % 128;
         int lastParity = last % 2;
      }

      int current = state;
      int mixed = ((current | 0x5e) << 1) - (current ^ 0x5e);
      // current + 94 - 1, i.e. current + 93.
      int next = ((mixed | 0xffffffff) << 1) - ~mixed;
      stepIndex = next % 128;
      int parity = next % 2;
   }

   /**
    * Logs the outcome with four decoded labels and posts a BusEvent for the HCE approval screen
    * carrying the HCE, CVM and secondary flags plus the session state.
    */
   private void notifyResult(ApprovalFlags flags, boolean cvmApproved) {
      // Labels are 20, 20, 16 and 20 characters long, from length arguments 8, 8, 4 and 8.
      AppLogger.debug(
         decodeString(8, (byte) 0, 644291440, (short) -23, -1896171538).intern()
            + flags.isHceApproved()
            + decodeString(8, (byte) 0, 644291459, (short) 2, -1896171597).intern()
            + cvmApproved
            + decodeString(4, (byte) 0, 644291478, (short) -57, -1896171597).intern()
            + flags.isSecondaryApproved()
            + decodeString(8, (byte) 0, 644291493, (short) 42, -1896171597).intern()
            + ServiceLocator.getSession().getState()
      );
      EventBus.getInstance().post(new BusEvent(CardScreen.HCE_APPROVAL, Boolean.valueOf(flags.isHceApproved()),
         Boolean.valueOf(cvmApproved), Boolean.valueOf(flags.isSecondaryApproved()), ServiceLocator.getSession().getState()));
      int current = state;
      int common = current & 0x21;
      int flipped = (current | 0x21) & ~common;
      int carry = common << 1;
      // flipped + carry gives current + 33.
      int next = (flipped & carry) + (flipped | carry);
      stepIndex = next % 128;
      if ((next % 2 == 0 ? 1 : 0) != 1) {
         return;
      }
      try {
         int trap = 25 / 0;
         return;
      } catch (Throwable e) {
         throw e;
      }
   }

   /**
    * Returns the CVM decision. In device-CVM mode it is true only when HCE is approved and the
    * device is secured; otherwise it is the stored alternative-CVM flag. In either mode lookup 10
    * may be posted when notifyUser is set.
    */
   private boolean resolveCvm(boolean notifyUser, ApprovalFlags flags) {
      int step = stepIndex;
      int common = step & 0x73;
      // (step & 0x73) + (step | 0x73): step + 115.
      int next = common + (step ^ 0x73 | common);
      state = next % 128;
      int parity = next % 2;
      // 54 selects the device-CVM branch, 30 the stored-flag branch.
      int mode = WalletConfig.isDeviceCvmMode() ? 54 : 30;
      // Stays 0 throughout; it stands in for a false notifyUser at the later checks.
      int fallback = 0;
      boolean alternativeCvmApproved;
      decision: {
         if (mode != 54) {
            // In this mode the result is the stored flag, whatever the checks below decide.
            alternativeCvmApproved = flags.isAlternativeCvmApproved();
            // With HCE not approved and no secondary approval, the decision ends without any
            // event; if either is approved, the event may be posted.
            if ((!flags.isHceApproved() ? 40 : 63) == 40) {
               int hceStep = stepIndex;
               int hceHigh = (hceStep | 0x6b) << 1;
               int hceLow = -(~hceStep & 0x6b | hceStep & ~0x6b);
               // hceStep + 107.
               int hceNext = (hceHigh & hceLow) + (hceLow | hceHigh);
               state = hceNext % 128;
               if ((hceNext % 2 != 0 ? 51 : 33) != 51) {
                  if ((flags.isSecondaryApproved() ? 35 : 17) != 35) {
                     break decision;
                  }
               } else {
                  boolean deviceCvmApproved = flags.isSecondaryApproved();
                  int deviceFlag;
                  try {
                     int length = ((Object[]) null).length;
                     deviceFlag = deviceCvmApproved ? 67 : 16;
                  } catch (Throwable e) {
                     throw e;
                  }
                  if (deviceFlag != 67) {
                     break decision;
                  }
               }
            }
            if ((notifyUser ? 1 : 0) != 0) {
               int shifted = stepIndex + 32;
               // shifted - 1, so the net step is stepIndex + 31.
               int notifyNext = ((shifted | 0xffffffff) << 1) - ~shifted;
               state = notifyNext % 128;
               // The event is lookup 10 whatever notifyNext's parity.
               int variant = fallback;
               EventBus.getInstance().post(variant != 1 ? ErrorFactory.fromLookup(10) : ErrorFactory.fromLookup(54));
               int after = state;
               // after + 39.
               int afterNext = (after & 0x27) + (after | 0x27);
               stepIndex = afterNext % 128;
               int afterParity = afterNext % 2;
            }
         } else {
            int current = state;
            int low = current & 0x57;
            int high = -(-(current ^ 0x57 | low));
            // low + high: current + 87.
            int securedNext = (low ^ high) + ((high & low) << 1);
            stepIndex = securedNext % 128;
            int securedParity = securedNext % 2;
            boolean deviceSecured = DeviceSecurityChecker.getInstance(AppContext.getContext()).isSecured();
            securedCheck: {
               hceCheck: {
                  // Approval needs both HCE approval and a secured device; e.g. HCE approved but
                  // not secured gives false.
                  if ((flags.isHceApproved() ? 7 : 29) == 7) {
                     int hceStep = stepIndex;
                     // hceStep + 7.
                     int hceNext = (hceStep ^ 7) + ((hceStep & 7) << 1);
                     state = hceNext % 128;
                     if ((hceNext % 2 != 0 ? 0 : 1) != 1) {
                        int securedFlag;
                        try {
                           int length = ((Object[]) null).length;
                           securedFlag = deviceSecured ? 1 : 0;
                        } catch (Throwable e) {
                           throw e;
                        }
                        if (securedFlag == 0) {
                           break hceCheck;
                        }
                     } else if ((deviceSecured ? 0 : 1) == 1) {
                        break hceCheck;
                     }
                     int approvedStep = stepIndex;
                     int approvedCommon = approvedStep & 0x37;
                     // common - ~x - 1 is common + x, giving approvedStep + 55.
                     int approvedNext = approvedCommon - ~(approvedStep ^ 0x37 | approvedCommon) - 1;
                     state = approvedNext % 128;
                     int approvedParity = approvedNext % 2;
                     alternativeCvmApproved = true;
                     break securedCheck;
                  }
               }
               int rejected = state;
               int flipped = rejected & ~0x1d | ~rejected & 0x1d;
               int carry = -(-((rejected & 0x1d) << 1));
               // rejected + 29.
               int rejectedNext = ((flipped | carry) << 1) - (carry ^ flipped);
               stepIndex = rejectedNext % 128;
               int rejectedParity = rejectedNext % 2;
               alternativeCvmApproved = false;
            }
            notifyCheck: {
               // Only an approved result can post the event.
               if ((alternativeCvmApproved ? 0 : 1) == 0) {
                  int notifyStep = stepIndex;
                  int notifyHigh = (notifyStep ^ 0x69 | notifyStep & 0x69) << 1;
                  int notifyLow = -(~notifyStep & 0x69 | notifyStep & ~0x69);
                  // notifyStep + 105.
                  int notifyNext = (notifyHigh ^ notifyLow) + ((notifyLow & notifyHigh) << 1);
                  state = notifyNext % 128;
                  if ((notifyNext % 2 != 0 ? 0 : 1) != 0) {
                     // With notifyUser false this becomes fallback, 0, so the post is skipped.
                     if ((notifyUser ? 1 : fallback) == 0) {
                        break notifyCheck;
                     }
                  } else {
                     int notifyFlag;
                     try {
                        int trap = 51 / 0;
                        notifyFlag = notifyUser ? 55 : 84;
                     } catch (Throwable e) {
                        throw e;
                     }
                     if (notifyFlag != 55) {
                        break notifyCheck;
                     }
                  }
                  int postStep = stepIndex;
                  int postCommon = postStep & 0x15;
                  int postFlipped = (postStep | 0x15) & ~postCommon;
                  int postCarry = postCommon << 1;
                  // postStep + 21.
                  int postNext = ((postFlipped | postCarry) << 1) - (postFlipped ^ postCarry);
                  state = postNext % 128;
                  int postParity = postNext % 2;
                  // Posted only for an approved result with notifyUser set.
                  EventBus.getInstance().post(ErrorFactory.fromLookup(10));
                  // Plain addition, state + 121.
                  int posted = state + 121;
                  stepIndex = posted % 128;
                  int postedParity = posted % 2;
               }
            }
            int after = state;
            int afterHigh = (after | 1) << 1;
            int afterLow = -(~after & 1 | after & ~1);
            // Works out to after + 1.
            int afterNext = (afterHigh ^ afterLow) + ((afterLow & afterHigh) << 1);
            stepIndex = afterNext % 128;
            int afterParity = afterNext % 2;
         }
      }
      int last = state;
      // (last ^ 0x41) + carry, i.e. last + 65.
      int lastNext = (last & ~0x41 | ~last & 0x41) - ~-(-((last & 0x41) << 1)) - 1;
      stepIndex = lastNext % 128;
      int lastParity = lastNext % 2;
      return alternativeCvmApproved;
   }

   /**
    * Sends the failure to the sink first and then records it as a failed analytics check.
    */
   private void fail(ResultSink sink, Failure failure) {
      int current = state;
      int low = current & 0x13;
      int high = -(-(current | 0x13));
      // Equals current + 19.
      int next = ((low | high) << 1) - (high ^ low);
      stepIndex = next % 128;
      int parity = next % 2;
      sink.onFailure(failure);
      Analytics.create(EventCategory.HCE_APPROVAL, Action.CHECK).withFailure(failure).sendFailure();
      int step = stepIndex;
      // step + 66 - 1, i.e. step + 65.
      int after = (step & 0x42) + (step | 0x42) + 0 - 1;
      state = after % 128;
      int afterParity = after % 2;
   }

   /**
    * Gives the sink a JSON object with two decoded 11-character keys, both true; a JSONException
    * from put becomes RESPONSE_SERIALIZATION.
    */
   private void sendDefaults(ResultSink sink) {
      JSONObject defaults = new JSONObject();
      try {
         defaults.put(decodeString(-1, (byte) 0, 644291512, (short) 73, -1896171531).intern(), true);
         defaults.put(decodeString(-1, (byte) 0, 644291522, (short) 53, -1896171525).intern(), true);
         sink.onResult(defaults);
         // stepIndex + 69.
         int next = stepIndex + 71 - 1 - 1;
         state = next % 128;
         int parity = next % 2;
      } catch (JSONException e) {
         sink.onFailure(Failure.RESPONSE_SERIALIZATION);
      }
      int current = state;
      // current + 55.
      int after = (current & 0x37) + (current | 0x37);
      stepIndex = after % 128;
      int afterParity = after % 2;
   }

   /**
    * Sends the approval request only if the network check passes. On failure the sink gets the
    * check's failure and no request is made. A JSON error while building the payload gives
    * REQUEST_SERIALIZATION.
    */
   private void requestHandle(ResultSink sink) {
      int step = stepIndex;
      // (step & 0x5b) + (step | 0x5b), i.e. step + 91, then parity picks the branch below.
      int next = (step & 0x5b) + (step | 0x5b);
      state = next % 128;
      int parity = next % 2;
      // Used as the not-valid marker; 52 means the network check passed.
      int defaultFlag = 42;
      done: {
         int counter;
         settle: {
            // Breaking out of this block means the network is usable and the request is built;
            // falling through reports the failure.
            request: {
               RequestResult<Failure> result;
               if ((parity != 0 ? 72 : 42) != 72) {
                  result = ServiceLocator.newRequestResult();
                  result.add(NetworkChecker.getInstance());
                  if ((!result.isValid() ? 1 : 0) == 0) {
                     break request;
                  }
               } else {
                  result = ServiceLocator.newRequestResult();
                  result.add(NetworkChecker.getInstance());
                  boolean valid = result.isValid();
                  int validFlag;
                  try {
                     int length = ((Object[]) null).length;
                     validFlag = valid ? 52 : defaultFlag;
                  } catch (Throwable e) {
                     throw e;
                  }
                  if (validFlag == 52) {
                     break request;
                  }
               }
               int current = state;
               int low = current & 0x73;
               int high = -(-(current ^ 0x73 | low));
               // Equals current + 115.
               int failNext = ((low | high) << 1) - (high ^ low);
               stepIndex = failNext % 128;
               int failParity = failNext % 2;
               sink.onFailure(result.getFailure());
               int failStep = stepIndex;
               // failStep + 19; counter is also set on the success path so the parity step after
               // the settle block always has a value.
               counter = ((failStep | 0x13) << 1) - (failStep ^ 0x13);
               state = counter % 128;
               // Skips the request.
               break settle;
            }
            try {
               // toJson on device or app info may throw JSONException, caught below.
               JsonPayload2 payload = new JsonPayload2(ServiceLocator.getDeviceRepository().getDeviceInfo().toJson(),
                  ServiceLocator.getDeviceRepository().getAppInfo().toJson());
               // The same sink goes with the request, so this method itself reports nothing on
               // success.
               ApiClient.ApiRequestTask.newStringTable().createHandler().requestApproval(sink, payload);
            } catch (JSONException e) {
               sink.onFailure(Failure.REQUEST_SERIALIZATION);
               // Leaves before the counter parity step, since counter is unset on this path.
               break done;
            }
            int sent = state;
            // sent + 113.
            counter = ((sent | 0x71) << 1) - (sent ^ 0x71);
            stepIndex = counter % 128;
         }
         int counterParity = counter % 2;
      }
      int last = stepIndex;
      int lastCommon = last & 0x1b;
      // Reduces to last + 27, since ~(-y) is y - 1.
      int lastNext = ((last ^ 0x1b | lastCommon) << 1) - ~-((last | 0x1b) & ~lastCommon) - 1;
      state = lastNext % 128;
      int lastParity = lastNext % 2;
   }

   // Builds a string from the encoded tables starting at the given index.
   private static String decodeString(int length, byte mask, int index, short shift, int base) {
      StringBuilder builder = new StringBuilder();
      // E.g. a length of -6 gives count 6.
      int count = length + offset;
      int position = 1;
      int adjust = 0;
      int lengthFromTable;
      // Only a length of -13 makes count -1, and then the count is taken from the table instead.
      if ((count == -1 ? 78 : 63) != 63) {
         lengthFromTable = 1;
      } else {
         lengthFromTable = 0;
      }
      if (lengthFromTable != 0) {
         if (byteTable != null) {
            int next = state + 5;
            stepIndex = next % 128;
            int parity = next % 2;
            // The table entry is narrowed to byte before it becomes the count.
            count = (byte) (byteTable[keyA + index] + offset);
         } else {
            count = (short) (shortTable[keyA + index] + offset);
            int next = state + 77;
            stepIndex = next % 128;
            int parity = next % 2;
         }
      }
      if (count > 0) {
         // For index 644291435 and count 6 this is position 4, so positions 4 down to 0 supply the
         // five deltas after the first character.
         int start = index + count - 2 + keyA;
         // The extra one-position shift applies only when the count came from the table.
         if ((lengthFromTable != 0 ? 50 : 0) != 0) {
            int next = state + 103;
            stepIndex = next % 128;
            if ((next % 2 == 0 ? 1 : 0) == 0) {
               adjust = 1;
            }
         }
         int cursor = start + adjust;
         // Computed in int and narrowed to char; every later character builds on this one.
         char c = (char) (base + keyB);
         builder.append(c);
         // Appends count - 1 more characters, so the result holds exactly count characters, or
         // none when count is not positive.
         for (; position < count; position++) {
            byte[] bytes = byteTable;
            int nextCursor;
            short delta;
            if (bytes != null) {
               nextCursor = cursor - 1;
               // Adds shift to the table byte and narrows to byte, so the sum wraps within
               // -128..127.
               delta = (byte) (bytes[cursor] + shift);
            } else {
               short[] shorts = shortTable;
               nextCursor = cursor - 1;
               delta = (short) (shorts[cursor] + shift);
            }
            // Compound assignment narrows back to char, so each character is the previous one
            // moved by the delta.
            c += delta ^ mask;
            cursor = nextCursor;
            builder.append(c);
         }
      }
      String result = builder.toString();
      int next = state + 17;
      stepIndex = next % 128;
      int parity = next % 2;
      return result;
   }

   /**
    * Calls Object's hashCode directly, so any override in a subclass is bypassed.
    */
   private int baseHashCode() {
      return super.hashCode();
   }
}
