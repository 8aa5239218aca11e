/*
 * Robolectric tests for three foundations: the launcher config that LauncherModel fetches from the
 * stub server shared through AppDriver, the login and exam fields kept by TGConfig, and the
 * PlayTimeDao table. The tests check which TGConfig values exitToLogin clears and which it keeps.
 * They also check how the DAO reports inserts, updates and deletes.
 */
package com.zalvetra.zyysqtk;

import com.zalvetra.zyysqtk.bean.result.DirectoryListBean;
import com.zalvetra.zyysqtk.bean.result.TgConfigBean;
import com.zalvetra.zyysqtk.database.been.PlayTimeBean;
import com.zalvetra.zyysqtk.database.dao.PlayTimeDao;
import com.zalvetra.zyysqtk.mvp.model.LauncherModel;
import com.zalvetra.zyysqtk.utils.TGConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The launcher's config request through HttpManager to the stub back end, the stored login and exam
 * choice (TGConfig over TGPreferences) and the local play-time table.
 */
@RunWith(RobolectricTestRunner.class)
public class FoundationTest {

    @Test
    public void configComesFromTheServerThroughTheNewHost() {
        // The base URL is read first because the config's aliCdn is expected to equal the stub
        // server's own base URL.
        String base = AppDriver.server().baseUrl();
        AtomicReference<TgConfigBean> config = new AtomicReference<>();
        // The subscription fills the reference on a later callback, so waitFor polls until it is
        // set before any assertion reads it.
        new LauncherModel().getConfig().subscribe(config::set);
        new AppDriver().waitFor("config", () -> config.get() != null);

        assertEquals("001", config.get().getMsgCode());
        assertEquals(base, config.get().getInfo().getAliCdn());
    }

    @Test
    public void loginAndExamChoiceAreKeptAndLogoutClearsOnlyTheLogin() {
        // Fresh state: no login, an unknown PDF key reads as an empty string, and no subject list
        // is stored.
        assertFalse(TGConfig.getIsLogin());
        assertEquals("", TGConfig.getPdf("never-downloaded"));
        assertNull(TGConfig.getDirectoryList3());

        TGConfig.setIsLogin(true);
        TGConfig.setUserTableId("42");
        TGConfig.setUserAuthKey("key");
        TGConfig.setUserPhone("13800000000");
        TGConfig.setDirectoryID3(7);
        List<DirectoryListBean.InfoBean> subjects = new ArrayList<>();
        subjects.add(new DirectoryListBean.InfoBean());
        subjects.add(new DirectoryListBean.InfoBean());
        TGConfig.setDirectoryList3(subjects);

        // The user table id is stored as the string "42" but read back as the int 42.
        assertEquals(42, TGConfig.getUserID());
        assertEquals(2, TGConfig.getDirectoryList3().size());

        // exitToLogin resets the login flag, the user id (to 0) and the auth key (to ""), while
        // the phone and chosen subject 7 survive.
        TGConfig.exitToLogin();
        assertFalse(TGConfig.getIsLogin());
        assertEquals(0, TGConfig.getUserID());
        assertEquals("", TGConfig.getUserAuthKey());
        assertEquals("13800000000", TGConfig.getUserPhone());
        assertEquals(7, TGConfig.getDirectoryID3());

        // A null list is kept as null, not as an empty list.
        TGConfig.setDirectoryList3(null);
        assertNull(TGConfig.getDirectoryList3());
    }

    @Test
    public void playTimeIsInsertedThenUpdatedPerVideo() {
        PlayTimeDao dao = new PlayTimeDao();
        // insertOrUpdate returns 1 for a new video and 2 when a row for "v1" already exists; the
        // update replaces 10 with 30, and only two rows remain.
        assertEquals(1, dao.insertOrUpdate(new PlayTimeBean("v1", 10, 100, 1, 1000L)));
        assertEquals(2, dao.insertOrUpdate(new PlayTimeBean("v1", 30, 100, 1, 2000L)));
        dao.insert(new PlayTimeBean("v2", 5, 50, 2, 3000L));

        assertEquals(30, dao.query("v1").getPlay_time());
        assertEquals(2, dao.queryAll().size());
        // delete matches on the video id alone, so a bean with all other fields zero still removes
        // "v1"; deleteAll is true once and false on the empty table.
        assertTrue(dao.delete(new PlayTimeBean("v1", 0, 0, 0, 0L)));
        assertNull(dao.query("v1"));
        assertTrue(dao.deleteAll());
        assertFalse(dao.deleteAll());
    }
}
