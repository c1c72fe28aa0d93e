package app.payment;

/**
 * The service registry is the service locator under another name: its callers reach the same
 * shared instance (services, enabled schemes, stored state) through getInstance().
 */
public final class ServiceRegistry {

    private ServiceRegistry() {
    }

    public static ServiceLocator getInstance() {
        return ServiceLocator.getInstance();
    }

    public static ServiceLocator getClient() {
        return ServiceLocator.getClient();
    }

    public static ServiceLocator getApiClient() {
        return ServiceLocator.getApiClient();
    }

    /** The common headers of the events and requests (the client context). */
    public static ClientContext getSession() {
        return ServiceLocator.loadAch();
    }

    /** The enabled card schemes (a scheme's factory enables its scheme). */
    public static ServiceLocator getSchemeSettings() {
        return ServiceLocator.getInstance();
    }

    /** Whether the SDK is started, so that a push message can be handled. */
    public static ServiceLocator getMessagingStatus() {
        return ServiceLocator.getInstance();
    }

    /** The headers of each backend service. */
    public static HeaderStore getEndpoints() {
        return ServiceLocator.getHeaderStore();
    }

    public static ClientContext loadAch() {
        return ServiceLocator.loadAch();
    }

    public static CardRepository getCardRepository() {
        return ServiceLocator.loadEncryptedStore();
    }

    /** The counters and flags store (NameValidator reads its booleans). */
    public static CounterService getEncryptedStore() {
        return ServiceLocator.getCounterService();
    }

    /** The backend services that the registry holds: the MPA status report of ReportSender. */
    public static final class Holder {
        private static final Holder INSTANCE = new Holder();

        private final StatusService statusService = new StatusService();

        private Holder() {
        }

        public static Holder getInstance() {
            return INSTANCE;
        }

        public StatusService getStatusService() {
            return statusService;
        }
    }

    /** Posts an MPA status report to the backend; the call is told how it went. */
    public static final class StatusService extends BaseRequest {

        public void send(final ServiceCall call, org.json.JSONObject body) {
            try {
                getClient().create(ApiService3.class)
                        .postRequest(setResourcePath(com.cysafen.cbp.generic.common.model.CardScreen.PATH),
                                buildParams(body), encodeRequest(body))
                        .enqueue(new retrofit2.Callback<okhttp3.ResponseBody>() {
                            @Override
                            public void onResponse(retrofit2.Call<okhttp3.ResponseBody> c,
                                                   retrofit2.Response<okhttp3.ResponseBody> response) {
                                if (response.isSuccessful()) {
                                    call.execute();
                                } else {
                                    call.fail(executeFailure(response));
                                }
                            }

                            @Override
                            public void onFailure(retrofit2.Call<okhttp3.ResponseBody> c, Throwable t) {
                                call.fail(toFailure(t));
                            }
                        });
            } catch (ServiceNotFoundException e) {
                call.fail(toFailure(e));
            }
        }
    }

/** The backend's payment, unlock and card-details calls. */
public static CardRequestService.Provider getService() {
    return CardRequestService.Provider.get();
}

/** The payment requests to the server (their payload, contact and answer). */
public static ServerRequestSender getPaymentManager() {
    return ServerRequestSender.getInstance();
}

/** The wallet's session requests to the server and their answers. */
public static WalletRequestHandler getRequestDispatcher() {
    return WalletRequestHandler.getInstance();
}

/** The encrypted card store (the target of the session request, the updated cards and records). */
public static CardRepository getCardStore() {
    return ServiceLocator.loadEncryptedStore();
}

/** The device's identity (its id is the sender of the wallet's requests). */
public static ClientContext getIdentityProvider() {
    return ServiceLocator.loadAch();
}

/** The wallet's MPA status (setMpaStatus moves the wallet's state to it). */
public static ServiceLocator getMpaManager() {
    return ServiceLocator.getInstance();
}

/** The token of this installation. */
public static TokenStore getTokenStore() {
    return TokenStore.getInstance();
}

/** The session's cards, cached in memory (WalletCache). */
public static WalletCache getCacheManager() {
    return WalletCache.getInstance();
}

/** The wallet's registration requests (sent, and their response kept). */
public static ServiceLocator getRequestManager() {
    return ServiceLocator.getInstance();
}


}
