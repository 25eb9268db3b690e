/*
 * Holds one process-wide set of chip-specific API objects, which setCrSystem picks from a
 * HwDescSystems value and plain getters hand out. Before a chip is set, most of them are Undefined
 * implementations and the argument manager is null. getInstance creates the object on first use,
 * while init and clearCrSystem swap in a fresh one, so a reference kept from before those calls
 * still sees the old chip.
 */
package lorbeNo.common;

import eltaTix.carcal.EltaTixSysApiCarcal;
import eltaTix.common.EltaTixSysApiUndefined;
import eltaTix.common.IEltaTixSysApi;
import eltaTix.lynx.EltaTixSysApiLynx;
import eltaTix.tiger.EltaTixSysApiTiger;

import quaraVia.caracal.QuaraViaSysApiCaracal;
import quaraVia.common.QuaraViaSysApiUndefined;
import quaraVia.common.IQuaraViaSysApi;
import quaraVia.lynx.QuaraViaSysApiLynx;
import quaraVia.tiger.QuaraViaSysApiTiger;

import braveRa.caracal.BraveRaSysApiCarcal;
import braveRa.caracalTiger.ArgumentResourcesCaracalTiger;
import braveRa.caracalTiger.ArgumentsManagerCaracalTiger;
import braveRa.caracalTiger.ChipPackagingApiSdspV1;
import braveRa.common.ArgumentResourcesApiUndefined;
import braveRa.common.ChipPackagingApiUndefined;
import braveRa.common.BraveRaSysApiUndefined;
import braveRa.common.IArgumentManagerApi;
import braveRa.common.IArgumentResourcesApi;
import braveRa.common.IChipPackagingApi;
import braveRa.common.IBraveRaSysApi;
import braveRa.common.IEngines;
import braveRa.lynx.ArgumentResourcesLynx;
import braveRa.lynx.ArgumentsManagerLynx;
import braveRa.lynx.ChipPackagingApiSdspV2;
import braveRa.lynx.BraveRaSysApiLynxEngines;
import braveRa.lynx.BraveRaSysApiLynxHybrid;
import braveRa.tiger.BraveRaSysApiTiger;

import dsp.common.TestOptions;

import solbeNor.WorkInProcess;

/**
 * Singleton holding the system-specific API implementations for the selected chip.
*/
public class HwDescApi
{
    /**
     * Starts as UNDEFINED, which the assert in setCrSystem treats as no chip chosen yet, and which
     * getTargetName maps to the CARACAL name.
     */
    private HwDescSystems    crSystem = HwDescSystems.UNDEFINED;
    private ProtiumMode      protiumMode;
    
    private IQuaraViaSysApi          crSysApi = new QuaraViaSysApiUndefined();
    private IEltaTixSysApi           addrManagerApi = new EltaTixSysApiUndefined();
    private IBraveRaSysApi    braveRaApi = new BraveRaSysApiUndefined();
    private IEngines                   enginesApi;
    private IArgumentResourcesApi      argumentResourcesApi = new ArgumentResourcesApiUndefined();
    
    /**
     * Has no Undefined default, so getArgumentManagerApi returns null until setCrSystem runs with
     * CARACAL, TIGER or LYNX.
     */
    private IArgumentManagerApi        argumentManagerApi;
    private IChipPackagingApi          chipPackagingApi = new ChipPackagingApiUndefined();
    
    // Singleton
    private static HwDescApi instance = null;

    
    private HwDescApi()
    {
    }
    
    /**
     * Creates the instance lazily on the first call; later calls return that same object until
     * init or clearCrSystem replaces it.
     */
    public static HwDescApi getInstance()
    {
        if (null == instance)
        {
            instance = new HwDescApi();
        }
        return instance; 
    }


    /** Create new. */
    public static void init()
    {
        // Drops all chip state: the fresh instance has an UNDEFINED system and Undefined APIs, so
        // setCrSystem must run again.
        instance = new HwDescApi();
    }


    public ProtiumMode getProtiumMode()
    {
        return protiumMode;
    }


    public void setProtiumMode(ProtiumMode protiumMode)
    {
        this.protiumMode = protiumMode;
    }

    // ----------------------------------------------------------------
    
    public HwDescSystems getCrSystem()
    {
        return crSystem;
    }


    public void setCrSystem(HwDescSystems _crSystem)
    {
        // Passes only if no chip is set yet or the same chip is set again, so CARACAL followed by
        // TIGER fails. It is checked only outside debug mode and only when Java assertions are
        // enabled.
        if (!TestOptions.getInstance().isDebugMode()) assert(crSystem == HwDescSystems.UNDEFINED  || crSystem == _crSystem);
        
        crSystem = _crSystem;
        
        // Each call builds new API objects, so repeating the call with the same chip replaces the
        // ones handed out before.
        switch (_crSystem)
        {
            case CARACAL:
                crSysApi            = new QuaraViaSysApiCaracal();
                addrManagerApi      = new EltaTixSysApiCarcal();
                braveRaApi = new BraveRaSysApiCarcal();
                argumentResourcesApi = new ArgumentResourcesCaracalTiger();
                argumentManagerApi  = new ArgumentsManagerCaracalTiger();
                chipPackagingApi = new ChipPackagingApiSdspV1();
                
                break;
                
            // Tiger shares the argument resource, argument manager and SdspV1 packaging classes
            // with Caracal; only the QuaraVia, EltaTix and BraveRa APIs differ.
            case TIGER:
                crSysApi            = new QuaraViaSysApiTiger();
                addrManagerApi      = new EltaTixSysApiTiger();
                braveRaApi = new BraveRaSysApiTiger();
                argumentResourcesApi = new ArgumentResourcesCaracalTiger();
                argumentManagerApi  = new ArgumentsManagerCaracalTiger();
                chipPackagingApi = new ChipPackagingApiSdspV1();
                break;
                
            case LYNX:
                crSysApi            = new QuaraViaSysApiLynx();
                addrManagerApi      = new EltaTixSysApiLynx();
                argumentResourcesApi = new ArgumentResourcesLynx();
                argumentManagerApi  = new ArgumentsManagerLynx();

                chipPackagingApi = new ChipPackagingApiSdspV2();
                
                // The static flag is read at this moment, so it must be set before setCrSystem;
                // changing it later does not change the chosen API.
                if (WorkInProcess.lynxHybridEngines)
                    braveRaApi = new BraveRaSysApiLynxHybrid();
                else
                    braveRaApi = new BraveRaSysApiLynxEngines();
                break;
            
            // UNDEFINED lands here: crSystem becomes UNDEFINED, but the APIs from any earlier call
            // stay in place.
            default:
                break;
        }
            
    }

    public IEltaTixSysApi getAddrManagerApi()
    {
        return addrManagerApi;
    }
    
    
    public String getTargetName()
    {
        switch (crSystem) 
        { 
            case CARACAL:   return "IMX500";
            case TIGER:     return "SVP8150";
            case LYNX:      return "LYNX";
            // Covers UNDEFINED, so a call before setCrSystem yields the CARACAL name instead of
            // failing.
            default:        return "IMX500";        // Default return correct name!  (Example errors call before initialization).
        }    
    }

    public IQuaraViaSysApi getCrSysApi()
    {
        return crSysApi;
    }
    
    
    public IBraveRaSysApi getBraveRaApi()
    {
        return braveRaApi;
    }

    
    public IArgumentResourcesApi getArgumentResourcesApi() { return argumentResourcesApi; }
    
    public IChipPackagingApi getChipPackagingApi() { return chipPackagingApi; }
    
    public IArgumentManagerApi getArgumentManagerApi()
    {
        return argumentManagerApi;
    }


    /** After call init must to set must have set crSystem. */
    public static void clearCrSystem()
    {
        // Same effect as init; callers must fetch the new object through getInstance and call
        // setCrSystem on it.
        instance = new HwDescApi();
    }
    
    
}
