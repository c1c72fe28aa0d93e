package app.payment2;

import com.cysafen.cbp.application.Failure;

/**
 * Case numbers of the wallet start failures that CompromisePresenter.WalletListener tells apart:
 * 1 the server could not be reached, 2 to 6 the service answered with an error, 7 the wallet
 * cannot run on this device. Other types are 0 and show nothing.
 */
class FailureTypeMap {
    static final int[] $SwitchMap$com$cysafen$cbp$application$Failure$Type =
            new int[Failure.Type.values().length];

    static {
        $SwitchMap$com$cysafen$cbp$application$Failure$Type[Failure.Type.UNREACHABLE_SERVER.ordinal()] = 1;
        $SwitchMap$com$cysafen$cbp$application$Failure$Type[Failure.Type.TIMEOUT.ordinal()] = 2;
        $SwitchMap$com$cysafen$cbp$application$Failure$Type[Failure.Type.INVALID_RESPONSE.ordinal()] = 3;
        $SwitchMap$com$cysafen$cbp$application$Failure$Type[Failure.Type.JSON_EXPECTED.ordinal()] = 4;
        $SwitchMap$com$cysafen$cbp$application$Failure$Type[Failure.Type.AUTHENTICATION_ERROR.ordinal()] = 5;
        $SwitchMap$com$cysafen$cbp$application$Failure$Type[Failure.Type.UNAUTHORIZED_OPERATION.ordinal()] = 6;
        $SwitchMap$com$cysafen$cbp$application$Failure$Type[Failure.Type.MOBILE_COMPROMISED.ordinal()] = 7;
    }
}
