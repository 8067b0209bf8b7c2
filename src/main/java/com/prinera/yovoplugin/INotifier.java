package com.prinera.yovoplugin;

/**
 * Listener of one ad format. The network and the price come as the indices of EAdNetworkType and
 * EAdUnitPrice.
 */
public interface INotifier {
	public void OnLoaded( int network_type, int price );
	public void OnFailedToLoad( int network_type, int price, String message );
	public void OnShowing( int network_type, int price );
	public void OnClicked( int network_type, int price );
	public void OnClosed( int network_type, int price );
	public void OnRewarded( int network_type, int price, boolean is_complete, String item_name, String item_count );
}
