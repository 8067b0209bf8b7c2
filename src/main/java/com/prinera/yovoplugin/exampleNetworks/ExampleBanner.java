/*
 * Base for a banner ad wrapper that holds the client callback given at construction and a gravity
 * index, and declares the create, load, show, hide, pause and destroy steps that each network
 * subclass supplies.
 */
package com.prinera.yovoplugin.exampleNetworks;

public abstract class ExampleBanner {
    /**
     * Index 1 is bottom, centred horizontally, in the subclasses' converters.
     */
    protected int m_gravity = 1;
    protected abstract void Create(int gravity);
    public abstract void Destroy();
    protected IOnClientAdUnit mi_onClientAdUnit;
    protected abstract void OnAdFailedToLoad(int _code);
    public abstract void OnAdDestroy();
    public abstract void SetGravity(int _gravity);
    public abstract void Load(String adUnitId);
    public abstract void Show();
    public abstract void Hide();
    public abstract void SetPause(boolean _isPause);

    public ExampleBanner(IOnClientAdUnit _onClientAdUnit){
        mi_onClientAdUnit = _onClientAdUnit;
    }


}
