/*
 * Runs card risk-management steps over one entry request as a fluent chain in which every public
 * step except buildOutput returns this. The session supplies the terminal config, its failure
 * state and the checker instances, while riskAction collects the outcome as flag and mode changes.
 * applyData sets the offline flag and the session key in TerminalContext. processTransaction
 * builds the snapshot riskContext, which every later step dereferences, so it must run before
 * them. The later steps set verdict bits, publish retry and CVM values, and report errors.
 * buildOutput then wraps the chosen banner bytes in nested TLV tokens.
 */
package app.payment;

import com.cysafen.cbp.generic.broadcast.RiskParameterError;

import java.util.Arrays;

public class RiskManagementProcessor {
   private EntryRequest session;
   /**
    * Terminal config taken from the session; its banner supplies limits, checksums, padding and
    * the output byte blocks.
    */
   private TerminalConfig cardData;
   /**
    * Processing step that the checks mutate through mark, mix and mode calls; its flags byte also
    * decides whether most checks run.
    */
   private ProcessingStep riskAction;
   private byte[] payload;
   /**
    * Result of the offline check in applyData and false until then; handleCvm and buildOutput
    * branch on it.
    */
   private boolean flagged;
   /**
    * Null until processTransaction runs.
    */
   private TerminalSnapshot riskContext;
   // Rolling counters shared by all instances and updated in step on every call
   private static int guardCounter;
   /**
    * Starts at 1. Each update adds a constant to one counter and reduces it modulo 128 into the
    * other, so both stay in 0..127; for example, applyData with guardCounter 0 sets guardState to
    * 83.
    */
   private static int guardState = 1;

   public RiskManagementProcessor(EntryRequest session, ProcessingStep riskAction, byte[] payload) {
      this.session = session;
      this.riskAction = riskAction;
      this.payload = payload;
      // The session chain down to the terminal config must be non-null here, or construction
      // throws.
      this.cardData = session.getContent().getRecord().getTerminalConfig();
   }

   public RiskManagementProcessor applyData() {
      int counter = guardCounter + 83;
      guardState = counter % 128;
      // The assignment inside the condition stores the offline result even when it is false, so
      // later steps see the same value.
      if ((this.flagged = OfflineChecker.getInstance(this.session).isAccessible())) {
         byte[] sessionKey = ArrayHelper.encodeSlice(this.payload, 2, 5);
         // A slice equal to five zero bytes is not used; the banner checksum becomes the session
         // key instead.
         if (!Arrays.equals(sessionKey, new byte[5])) {
            TerminalContext.setSessionKey(sessionKey);
            counter = guardCounter + 99;
            guardState = counter % 128;
         } else {
            TerminalContext.setSessionKey(this.cardData.getBanner().getChecksum());
         }
      }

      return this;
   }

   public RiskManagementProcessor processTransaction() {
      Credentials credentials = ServiceLocator.getInstance().getCredentials();
      // Rebuilt on every call from the current flag and payload, so applyData should run first.
      this.riskContext = new TerminalSnapshot(this.flagged, this.payload);
      // The checksum check runs only when credentials exist; a match adds FLAG_16 to the action.
      if (ArrayHelper.anyNull(new Object[]{credentials}) != true) {
         int counter = guardCounter + 27;
         guardState = counter % 128;
         if (ChecksumValidator.getInstance(credentials, this.riskContext).isValid()) {
            this.riskAction.mixPayload(ProcessingStep.FLAG_16);
         }
      }

      // Credentials are replaced on every call with values built from the snapshot's length and
      // AID bytes, whatever the check found.
      ServiceLocator.getInstance().setCredentials(new Credentials(this.riskContext.getLengthBytes(), this.riskContext.getAidBytes()));
      TerminalContext.setTerminalConfig(this.riskContext);
      int counter = guardState + 101;
      guardCounter = counter % 128;
      return this;
   }

   public RiskManagementProcessor validateRiskParams() {
      int counter = guardState + 9;
      guardCounter = counter % 128;
      // All five checks are evaluated before any branch, so a null snapshot throws before
      // validation.
      boolean aidValid = StringCodec.isValidBytes(this.riskContext.getAidBytes());
      boolean lengthValid = StringCodec.isValidBytes(this.riskContext.getLengthBytes());
      boolean checksumValid = StringCodec.isValidBytes(this.riskContext.getChecksumBytes());
      boolean flagsValid = StringCodec.isDigitByte(this.riskContext.getFlagsByte());
      boolean modeValid = StringCodec.isDigitByte(this.riskContext.getModeByte());
      // The step returns only if all five checks pass; any single failure reaches the
      // ValidationException2 throw.
      if (aidValid && lengthValid) {
         counter = guardCounter + 7;
         guardState = counter % 128;
         if (checksumValid && flagsValid) {
            counter = guardState + 59;
            guardCounter = counter % 128;
            if (modeValid) {
               return this;
            }
         }
      }

      throw new ValidationException2();
   }

   public RiskManagementProcessor updateCounters() {
      int counter = guardCounter + 71;
      guardState = counter % 128;
      // Retry and CVM values are published only when the session reports a failure.
      if (this.session.getException().hasFailed()) {
         AppException failure = (AppException)this.session.getException();
         RiskProfile banner = this.cardData.getBanner();
         byte[] padding = banner.getPadding();
         boolean keepCounters = false;
         // Only a mode byte of 32 lets the padding flag keep the counters unchanged.
         if (this.riskContext.getModeByte() == 32) {
            counter = guardCounter + 71;
            guardState = counter % 128;
            keepCounters = EncodedBlock.fromBytes(padding).hasFlag();
         }

         // Counters advance unless kept, or unless the provider is ready and the padding result is
         // valid.
         if (!keepCounters && !(SessionProvider2.getInstance().isReady() && ResultLoader.getInstance(padding).isValid())) {
            // When the length bytes equal the banner footer, the AID value is added to the retry
            // count; for example, retry 2 and AID value 5 give 7.
            if (!Arrays.equals(this.riskContext.getLengthBytes(), banner.getFooter())) {
               TerminalContext.setRetryCount(failure.getRetryCount());
            } else {
               TerminalContext.setRetryCount(failure.getRetryCount() + StringCodec.bytesToNumber(this.riskContext.getAidBytes()));
            }

            // The CVM code is published one higher on this path only.
            TerminalContext.setCvmCode(failure.getCvmCode() + 1);
            counter = guardState + 1;
            guardCounter = counter % 128;
            return this;
         }

         // Otherwise both values are copied from the failure unchanged.
         TerminalContext.setCvmCode(failure.getCvmCode());
         TerminalContext.setRetryCount(failure.getRetryCount());
      }

      return this;
   }

   public RiskManagementProcessor applyTerminalCheck() {
      // A valid state flag skips the step; otherwise TERMINAL_FLAG is mixed in only when the
      // terminal flag checker reports set.
      if (!StateFlagChecker.forByte(this.riskAction.getFlags()).isValid()) {
         int counter = guardState + 31;
         guardCounter = counter % 128;
         if (!TerminalFlagChecker.getInstance(this.session).isSet()) {
            return this;
         }

         counter = guardState + 119;
         guardCounter = counter % 128;
         this.riskAction.mixPayload(ProcessingStep.TERMINAL_FLAG);
         counter = guardState + 31;
         guardCounter = counter % 128;
      }

      return this;
   }

   public RiskManagementProcessor checkCurrency() {
      if (!StateFlagChecker.forByte(this.riskAction.getFlags()).isValid()) {
         // Snapshot checksum bytes are compared with the banner's expected checksum, and either a
         // mismatch or a match is marked.
         if (!Arrays.equals(this.riskContext.getChecksumBytes(), this.cardData.getBanner().getExpectedChecksum())) {
            this.riskAction.markChecksumMismatch();
         } else {
            int counter = guardCounter + 33;
            guardState = counter % 128;
            this.riskAction.markChecksumMatch();
         }
      }

      // Runs whether or not the first block did; the currency error is raised only when the length
      // bytes differ from the banner footer.
      if (this.session.getException().hasFailed() && !TerminalContext.isCurrencyAccepted()) {
         int counter = guardCounter + 45;
         guardState = counter % 128;
         if (Arrays.equals(this.riskContext.getLengthBytes(), this.cardData.getBanner().getFooter())) {
            return this;
         }

         this.riskAction.mixPayload(ProcessingStep.CURRENCY_MISMATCH);
         this.riskAction.maskMode();
         RiskErrorReporter.report(RiskParameterError.CURRENCY_CODE_ERROR);
      }

      return this;
   }

   public RiskManagementProcessor checkLimits() {
      int counter = guardCounter + 63;
      guardState = counter % 128;
      if (!StateFlagChecker.forByte(this.riskAction.getFlags()).isValid()) {
         // Limits are compared only when the length bytes equal the footer, and only strict excess
         // counts. With limit1 100 and limit2 500, amount 300 marks limit1 only and continues,
         // while amount 600 marks both and returns early, skipping the LVP checks.
         if (Arrays.equals(this.riskContext.getLengthBytes(), this.cardData.getBanner().getFooter())) {
            int amount = StringCodec.bytesToNumber(this.riskContext.getAidBytes());
            this.cardData.getBanner().getPadding();
            if (amount > this.cardData.getBanner().getCvmLimit1()) {
               counter = guardState + 101;
               guardCounter = counter % 128;
               this.riskAction.markCvmLimit1Exceeded();
               RiskErrorReporter.report(RiskParameterError.ISSUER_CVM_LIMIT1_EXCEEDED);
            }

            if (amount > this.cardData.getBanner().getCvmLimit2()) {
               counter = guardCounter + 3;
               guardState = counter % 128;
               this.riskAction.markCvmLimit2Exceeded();
               RiskErrorReporter.report(RiskParameterError.ISSUER_CVM_LIMIT2_EXCEEDED);
               return this;
            }
         }

         // Both LVP checks run and can each report, then handleAlternate runs.
         if (this.session.getException().hasFailed()) {
            if (LvpAmountChecker.getInstance(this.session).isExceeded()) {
               this.riskAction.markLvpAmountExceeded();
               RiskErrorReporter.report(RiskParameterError.CUMULATIVE_LVP_AMOUNT_THRESHOLD_ERROR);
            }

            if (LvpCountChecker.getInstance(this.session).isExceeded()) {
               this.riskAction.markLvpCountExceeded();
               RiskErrorReporter.report(RiskParameterError.CUMULATIVE_LVP_NUMBER_THRESHOLD_ERROR);
            }

            this.handleAlternate();
            counter = guardCounter + 125;
            guardState = counter % 128;
         }
      }

      counter = guardCounter + 19;
      guardState = counter % 128;
      return this;
   }

   public RiskManagementProcessor handleAlternate() {
      int counter = guardState + 43;
      guardCounter = counter % 128;
      if (!StateFlagChecker.forByte(this.riskAction.getFlags()).isValid()) {
         // The key is the one applyData stored; bit 0x40 of its second byte sets the C128 bit, so
         // the key needs at least two bytes.
         byte[] sessionKey = TerminalContext.getSessionKey();
         if (ArrayHelper.anyNull(new Object[]{sessionKey}) != true) {
            counter = guardCounter + 69;
            guardState = counter % 128;
            if ((64 & sessionKey[1]) != 0) {
               this.riskAction.setBitC128();
            }
         }
      }

      counter = guardState + 91;
      guardCounter = counter % 128;
      return this;
   }

   public RiskManagementProcessor handleCvm() {
      // Requires the offline flag from applyData plus a valid condition on the action's current
      // bytes.
      if (!StateFlagChecker.forByte(this.riskAction.getFlags()).isValid() && this.flagged && ConditionChecker.getInstance(this.session, this.riskAction.toBytes()).isValid()) {
         int counter = guardState + 75;
         guardCounter = counter % 128;
         byte[] header = this.cardData.getBanner().getHeader();
         // A slice of the action bytes is intersected with the banner header; an all-zero result
         // picks padding[0], otherwise padding[2], so padding needs at least three bytes.
         byte[] masked = ByteOps.intersect(ArrayHelper.encodeSlice(this.riskAction.toBytes(), 2, 3), header);
         byte[] padding = this.cardData.getBanner().getPadding();
         byte statusByte = Arrays.equals(masked, new byte[header.length]) ? padding[0] : padding[2];
         TerminalContext.setStatusByte(statusByte);
         // The two branches test the same status byte in different orders; when ready, FlagHolder
         // wins over FlaggedStatus, otherwise FlaggedStatus wins, so a byte matching both gets
         // different actions.
         if (QueryRunner.getInstance(this.session, statusByte).isReady() == true) {
            if (FlagHolder.getInstance(statusByte).hasFlag() == true) {
               this.riskAction.updateModeAndB();
            } else if (FlaggedStatus.withFlags(statusByte).isFlagged() == true) {
               if (ResultChecker.getInstance(statusByte).isPinRequired() == true) {
                  this.riskAction.toggleModeAndB();
               } else if (ReadChecker.getInstance(statusByte).isFingerprintCvm() == true) {
                  counter = guardState + 119;
                  guardCounter = counter % 128;
                  this.riskAction.applyMaskB();
                  this.riskAction.setModeBitsAndB();
               } else {
                  this.riskAction.mixPayload(ProcessingStep.FLAG_2);
                  this.riskAction.maskMode();
               }
            } else if (ResultCache.getInstance(statusByte).hasFlags() == true) {
               this.riskAction.setModeAndFlagB();
            } else {
               this.riskAction.mixPayload(ProcessingStep.FLAG_64);
               this.riskAction.toggleFlagsLow();
            }
         } else if (FlaggedStatus.withFlags(statusByte).isFlagged() == true) {
            if (ResultChecker.getInstance(statusByte).isPinRequired() == true) {
               counter = guardCounter + 121;
               guardState = counter % 128;
               this.riskAction.toggleModeAndB();
            } else if (ReadChecker.getInstance(statusByte).isFingerprintCvm() == false) {
               this.riskAction.mixPayload(ProcessingStep.FLAG_2);
               this.riskAction.maskMode();
            } else {
               this.riskAction.applyMaskB();
               this.riskAction.setModeBitsAndB();
            }
         } else if (FlagHolder.getInstance(statusByte).hasFlag() == true) {
            this.riskAction.updateModeAndB();
            counter = guardCounter + 65;
            guardState = counter % 128;
         } else if (ResultCache.getInstance(statusByte).hasFlags() == true) {
            counter = guardState + 99;
            guardCounter = counter % 128;
            this.riskAction.setModeAndFlagB();
         } else {
            this.riskAction.mixPayload(ProcessingStep.FLAG_64);
            this.riskAction.toggleFlagsLow();
         }
      }

      return this;
   }

   /**
    * Builds an inner TLV with rule17, optionally rule19 and rule11, and nests it under rule09 in
    * the outer one. It also stores the chosen bytes in the snapshot, so processTransaction must
    * have run.
    */
   public byte[] buildOutput() {
      DataBuffer.TlvBuilder outer = new DataBuffer.TlvBuilder();
      DataBuffer.TlvBuilder inner = new DataBuffer.TlvBuilder();
      byte[] outputBytes;
      if (!this.flagged) {
         outputBytes = this.cardData.getBanner().getBuffer();
         inner.appendToken(TagCodes.rule17, this.cardData.getBanner().getAux());
      } else {
         int counter = guardCounter + 51;
         guardState = counter % 128;
         boolean flagSet = SessionManager5.getInstance(this.session).isFlagSet();
         boolean ready = SessionProvider2.getInstance().isReady();
         if (flagSet) {
            counter = guardCounter + 51;
            guardState = counter % 128;
         }

         // The banner block and extra bytes are used only when the session flag and provider
         // readiness both hold; otherwise the offline-style buffer and aux are used.
         if (flagSet && ready) {
            counter = guardState + 5;
            guardCounter = counter % 128;
            outputBytes = this.cardData.getBanner().getBlock();
            inner.appendToken(TagCodes.rule17, this.cardData.getBanner().getExtra());
         } else {
            outputBytes = this.cardData.getBanner().getBuffer();
            inner.appendToken(TagCodes.rule17, this.cardData.getBanner().getAux());
         }

         // The action's mode byte is emitted only on the flagged path.
         inner.appendToken(TagCodes.rule19, new byte[]{this.riskAction.getMode()});
         counter = guardState + 29;
         guardCounter = counter % 128;
      }

      inner.appendToken(TagCodes.rule11, outputBytes);
      outer.appendToken(TagCodes.rule09, inner.toDataBuffer().toByteArray());
      this.riskContext.setPayloadBytes(outputBytes);
      return outer.toDataBuffer().toByteArray();
   }
}
