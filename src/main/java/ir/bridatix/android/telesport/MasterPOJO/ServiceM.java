/*
 * Holds one parsed list item and has getters only. Nothing is derived: contentType is held as a
 * short, and any key missing from the reply leaves its field null or 0.
 */
package ir.bridatix.android.telesport.MasterPOJO;

/**
 * One service item of a list (a category's services, search results). It has no setters; Gson
 * fills it from the reply.
 */
public class ServiceM {

    private String idService;
    private short contentType;
    private String serviceName;
    private String serviceDescription;
    private String serviceThumb;

    public String getIdService() {
        return idService;
    }

    public short getContentType() {
        return contentType;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceDescription() {
        return serviceDescription;
    }

    public String getServiceThumb() {
        return serviceThumb;
    }
}
