/*
 * Checks, in a fixed order, that the alternative CVM is approved and that the CVM status reports
 * it available, enabled and configured, and keeps the first unmet requirement as a Failure. A
 * single lazily created instance comes from getInstance. run and getFailure only read what the
 * last process call stored, which is null when every check passed.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

public final class CvmFailureChecker extends BaseProvider {
  private Failure failure;
  
  @Override
  public Object run() {
    return getFailure();
  }
  
  private CvmFailureChecker() {}
  
  public static CvmFailureChecker getInstance() {
    if (wrappedFailureState == null) {
      wrappedFailureState = new CvmFailureChecker();
    } 
    return wrappedFailureState;
  }
  
  // Records the first unmet CVM requirement; succeeds when none is recorded
  @Override
  public boolean process() {
    // Clearing first stops a failure from an earlier call surviving a passing check.
    this.failure = null;
    try {
      ApprovalFlags cvmSettings = ServiceLocator.getSettings().getApprovalFlags();
      CvmStatus cvmStatus = ServiceLocator.getCvmStatus();
      if (!cvmSettings.isAlternativeCvmApproved()) {
        this.failure = Failure.ALTERNATIVE_CVM_NOT_APPROVED;
      } else if (!cvmStatus.isAvailable()) {
        this.failure = Failure.Cvm.NOT_AVAILABLE;
      } else if (!cvmStatus.isEnabled()) {
        this.failure = Failure.Cvm.NOT_ENABLED;
      } else if (!cvmStatus.isConfigured()) {
        this.failure = Failure.Cvm.NOT_CONFIGURED;
      } 
    } catch (CvmException cvmException) {
      // Any CvmException from the settings or status lookups is reported as a single check error
      // instead of propagating.
      this.failure = Failure.CVM_CHECK_ERROR;
    } 
    return (this.failure == null);
  }
  
  public Failure getFailure() {
    return this.failure;
  }
  
  private static CvmFailureChecker wrappedFailureState;
}
