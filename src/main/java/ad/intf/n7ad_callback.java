package ad.intf;

/**
 * The ad events that a backend reports back to N7Ad.
 */
public interface n7ad_callback
{
    void adsStart(String id);
    void adsFinish(String id);
    void adsError(String id);
    void adsClick(String id);
}
