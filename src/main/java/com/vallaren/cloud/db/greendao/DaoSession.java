package com.vallaren.cloud.db.greendao;

import com.vallaren.aero.db.AeroAppSettingPo;
import com.vallaren.aero.db.AeroBikeRideTrackPo;
import com.vallaren.aero.db.AeroSettingsInfoPo;
import com.vallaren.aero.db.AeroSubRidePo;
import com.vallaren.aero.db.SwRideTrackFilePo;
import com.vallaren.cloud.ble.db.LocalBleDevicePo;
import com.vallaren.cloud.db.vo.LocationCacheVo;
import com.vallaren.cloud.modules.ride.bean.LocalRideTrackPo;
import com.vallaren.cloud.modules.riding.bean.GoTrackPo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The DAOs that DaoMaster registers, over one database and identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig aeroAppSettingPoDaoConfig;
    private final DaoConfig aeroBikeRideTrackPoDaoConfig;
    private final DaoConfig aeroSettingsInfoPoDaoConfig;
    private final DaoConfig aeroSubRidePoDaoConfig;
    private final DaoConfig swRideTrackFilePoDaoConfig;
    private final DaoConfig localBleDevicePoDaoConfig;
    private final DaoConfig locationCacheVoDaoConfig;
    private final DaoConfig localRideTrackPoDaoConfig;
    private final DaoConfig goTrackPoDaoConfig;

    private final AeroAppSettingPoDao aeroAppSettingPoDao;
    private final AeroBikeRideTrackPoDao aeroBikeRideTrackPoDao;
    private final AeroSettingsInfoPoDao aeroSettingsInfoPoDao;
    private final AeroSubRidePoDao aeroSubRidePoDao;
    private final SwRideTrackFilePoDao swRideTrackFilePoDao;
    private final LocalBleDevicePoDao localBleDevicePoDao;
    private final LocationCacheVoDao locationCacheVoDao;
    private final LocalRideTrackPoDao localRideTrackPoDao;
    private final GoTrackPoDao goTrackPoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        aeroAppSettingPoDaoConfig = daoConfigMap.get(AeroAppSettingPoDao.class).clone();
        aeroAppSettingPoDaoConfig.initIdentityScope(type);
        aeroAppSettingPoDao = new AeroAppSettingPoDao(aeroAppSettingPoDaoConfig, this);
        registerDao(AeroAppSettingPo.class, aeroAppSettingPoDao);

        aeroBikeRideTrackPoDaoConfig = daoConfigMap.get(AeroBikeRideTrackPoDao.class).clone();
        aeroBikeRideTrackPoDaoConfig.initIdentityScope(type);
        aeroBikeRideTrackPoDao = new AeroBikeRideTrackPoDao(aeroBikeRideTrackPoDaoConfig, this);
        registerDao(AeroBikeRideTrackPo.class, aeroBikeRideTrackPoDao);

        aeroSettingsInfoPoDaoConfig = daoConfigMap.get(AeroSettingsInfoPoDao.class).clone();
        aeroSettingsInfoPoDaoConfig.initIdentityScope(type);
        aeroSettingsInfoPoDao = new AeroSettingsInfoPoDao(aeroSettingsInfoPoDaoConfig, this);
        registerDao(AeroSettingsInfoPo.class, aeroSettingsInfoPoDao);

        aeroSubRidePoDaoConfig = daoConfigMap.get(AeroSubRidePoDao.class).clone();
        aeroSubRidePoDaoConfig.initIdentityScope(type);
        aeroSubRidePoDao = new AeroSubRidePoDao(aeroSubRidePoDaoConfig, this);
        registerDao(AeroSubRidePo.class, aeroSubRidePoDao);

        swRideTrackFilePoDaoConfig = daoConfigMap.get(SwRideTrackFilePoDao.class).clone();
        swRideTrackFilePoDaoConfig.initIdentityScope(type);
        swRideTrackFilePoDao = new SwRideTrackFilePoDao(swRideTrackFilePoDaoConfig, this);
        registerDao(SwRideTrackFilePo.class, swRideTrackFilePoDao);

        localBleDevicePoDaoConfig = daoConfigMap.get(LocalBleDevicePoDao.class).clone();
        localBleDevicePoDaoConfig.initIdentityScope(type);
        localBleDevicePoDao = new LocalBleDevicePoDao(localBleDevicePoDaoConfig, this);
        registerDao(LocalBleDevicePo.class, localBleDevicePoDao);

        locationCacheVoDaoConfig = daoConfigMap.get(LocationCacheVoDao.class).clone();
        locationCacheVoDaoConfig.initIdentityScope(type);
        locationCacheVoDao = new LocationCacheVoDao(locationCacheVoDaoConfig, this);
        registerDao(LocationCacheVo.class, locationCacheVoDao);

        localRideTrackPoDaoConfig = daoConfigMap.get(LocalRideTrackPoDao.class).clone();
        localRideTrackPoDaoConfig.initIdentityScope(type);
        localRideTrackPoDao = new LocalRideTrackPoDao(localRideTrackPoDaoConfig, this);
        registerDao(LocalRideTrackPo.class, localRideTrackPoDao);

        goTrackPoDaoConfig = daoConfigMap.get(GoTrackPoDao.class).clone();
        goTrackPoDaoConfig.initIdentityScope(type);
        goTrackPoDao = new GoTrackPoDao(goTrackPoDaoConfig, this);
        registerDao(GoTrackPo.class, goTrackPoDao);
    }

    public void clear() {
        aeroAppSettingPoDaoConfig.clearIdentityScope();
        aeroBikeRideTrackPoDaoConfig.clearIdentityScope();
        aeroSettingsInfoPoDaoConfig.clearIdentityScope();
        aeroSubRidePoDaoConfig.clearIdentityScope();
        swRideTrackFilePoDaoConfig.clearIdentityScope();
        localBleDevicePoDaoConfig.clearIdentityScope();
        locationCacheVoDaoConfig.clearIdentityScope();
        localRideTrackPoDaoConfig.clearIdentityScope();
        goTrackPoDaoConfig.clearIdentityScope();
    }

    public AeroAppSettingPoDao getAeroAppSettingPoDao() {
        return aeroAppSettingPoDao;
    }

    public AeroBikeRideTrackPoDao getAeroBikeRideTrackPoDao() {
        return aeroBikeRideTrackPoDao;
    }

    public AeroSettingsInfoPoDao getAeroSettingsInfoPoDao() {
        return aeroSettingsInfoPoDao;
    }

    public AeroSubRidePoDao getAeroSubRidePoDao() {
        return aeroSubRidePoDao;
    }

    public SwRideTrackFilePoDao getSwRideTrackFilePoDao() {
        return swRideTrackFilePoDao;
    }

    public LocalBleDevicePoDao getLocalBleDevicePoDao() {
        return localBleDevicePoDao;
    }

    public LocationCacheVoDao getLocationCacheVoDao() {
        return locationCacheVoDao;
    }

    public LocalRideTrackPoDao getLocalRideTrackPoDao() {
        return localRideTrackPoDao;
    }

    public GoTrackPoDao getGoTrackPoDao() {
        return goTrackPoDao;
    }
}
