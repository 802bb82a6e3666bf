// Stands in for the ads SDK's internal service registry; only its JSON helper is used.
package adsclient;

public final class ClientRegistry {
    public static final ClientRegistry instance = new ClientRegistry();
    public final JsonUtils jsonUtils = new JsonUtils();
}
