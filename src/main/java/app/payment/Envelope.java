package app.payment;

import java.util.Map;

public class Envelope extends BaseBinding {

    private static final byte[] 
    encoded = {};
    // state stays odd and cursor even, so the parity-guarded failure branches never run
    private static int 
    mask = 17, cursor = 0, state = 1;

    private EventType response;
    private Map<String,String> headers;
    private Object source;

    @Override
    
    public boolean isActive(){
        int next = cursor + 111;
        state = next % 128;
        return false;
    }

    public Envelope(EventType response, Object source){
        this.response = response;
        this.source = source;
    }

    /** An event of the given type from the source, with the attributes of the flow that posts it. */
    public Envelope(EventType response, Object source, Map<Enum<?>, Object> attributes){
        this.response = response;
        this.source = source;
        setAttributes(attributes);
    }

    private HandlerRegistry service;

    /** A request of the given kind for the source (its target), with the request's payload. */
    public Envelope(HandlerRegistry service, Object source, Object payload){
        this.service = service;
        this.source = source;
        setPayload(payload);
    }

    public HandlerRegistry getService(){
        return service;
    }

    /** The id of the request: the code of its kind. */
    public String getRequestId(){
        return service != null ? service.getCode() : null;
    }

    /** The payload of a request: its parameters. */
    @Override
    @SuppressWarnings("unchecked")
    public Map<String, String> getPayload(){
        return (Map<String, String>) super.getPayload();
    }

    public Envelope(EventType response, Map<String,String> headers, Object source){
        this.response = response;
        this.headers = headers;
        this.source = source;
    }

    public EventType getResponse(){ 
        cursor = (state + 0x47) % 128;
        EventType current = response;
        int next = state + 0x79;
        cursor = next % 128;
        if (next % 2 != 0) {
            try {
                ((Integer) Object.class.getMethod(decode(0, 0, (byte) 0), (Class<?>[]) null)
                        .invoke(null, (Object[]) null)).intValue();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                throw rethrow(cause != null ? cause : e);
            }
        }
        return current;
     } 
    public Map<String, String> getHeaders(){ 
        int next = state + 0x19;
        cursor = next % 128;
        Map<String, String> current = headers;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        next = cursor + 0x21;
        state = next % 128;
        if (next % 2 == 0) {
            try {
                ((Integer) Object.class.getMethod(decode(0, 0, (byte) 0), (Class<?>[]) null)
                        .invoke(null, (Object[]) null)).intValue();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                throw rethrow(cause != null ? cause : e);
            }
        }
        return current; }
    public Object getSource(){
        cursor = (state + 0x7b) % 128;
        Object current = source;
        state = (cursor + 0x77) % 128;
        return current;
    }

    private static String decode(int o, int l, byte k) { 
       byte[] cipher = encoded;
       int x = 3 - o * 4, y = 8 + l * 3, z = 104 - k * 2, i = 0;
       byte[] buf = new byte[y];
       int last = y - 1;

       if (cipher == null) { i = 0; z = z + last + 3; }
       while (true) {
           x++; buf[i] = (byte) (z); if (i == last) break; i = -(~i);
           z = cipher[x] + z + 3; 
       } 
       return new String(buf, 0);
    } 

    // Throws the given throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
