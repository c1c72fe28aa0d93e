package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.infrastructure.fingerprint.BiometricInfo;
import com.cysafen.cbp.wallet.common.model.CvmType;

/**
 * The CVM registration request (CvmConfig) that registers a biometric CVM: it also carries the
 * prompt of the biometric check, as BiometricCvmState does for the fingerprint CVM.
 */
public class RegisterBiometricCvmTask extends CvmConfig {
    private final BiometricInfo biometricInfo;

    public RegisterBiometricCvmTask(String name, CvmType type, Callback callback, BiometricInfo biometricInfo) {
        super(name, type, callback);
        this.biometricInfo = biometricInfo;
    }

    public BiometricInfo getBiometricInfo() {
        return biometricInfo;
    }
}
