/*
 * Checks that ResponseObject turns JSON text into a model list chosen by the call controller and
 * the realtime flag. It covers reading short realtime keys, keeping nested mixed fields as raw
 * JSON text, and giving null for text it cannot take as a response. Every case builds a
 * ResponseObject through parse and reads its list.
 */
package com.vellator.dfe.responsehandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.vellator.dfe.models.gamedetail.DFEGameDetailModel;
import com.vellator.dfe.models.gameleader.DFEGameLeaderModel;
import com.vellator.dfe.models.gameplayerlog.DFEGamePlayerLogModel;
import com.vellator.dfe.models.menu.DFEMenuModel;
import com.vellator.dfe.models.playbyplay.DFEPlayByPlayModel;
import com.vellator.dfe.modules.api.CallController;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResponseObjectTest {

    /**
     * Returns the parsed list for one controller and realtime flag; the list may be null, as the
     * last test shows.
     */
    private static List<?> parse(CallController controller, boolean realtime, String json) {
        return new ResponseObject(controller, realtime, json).getResponseList();
    }

    @Test
    public void readsARealtimeMessageForEachLiveGameController() {
        // The short keys gid, st and hls land in game id, game status and the home line score.
        DFEGameDetailModel detail = (DFEGameDetailModel) parse(CallController.GAMEDETAIL, true,
                "{\"gid\":\"g1\",\"st\":2,\"hls\":{\"tid\":\"11\",\"s\":50}}").get(0);
        assertEquals("g1", detail.getGameid());
        assertEquals(2, detail.getGameStatus());
        assertEquals("11", detail.getHomeLineScore().getTeamId());

        DFEGameLeaderModel leader = (DFEGameLeaderModel) parse(CallController.GAMELEADER, true,
                "[{\"gid\":\"g1\",\"tid\":\"11\",\"min\":[{\"pid\":\"p7\",\"val\":30}]}]").get(0);
        // The leader entry's key joins game id, team id, player id and "_min": "g1" + "11" + "p7"
        // + "_min" gives "g111p7_min".
        assertEquals("g111p7_min", leader.getMinutesPlayed().get(0).getPrimaryKey());

        // Player logs arrive wrapped under data.player_logs, and the first list element is one log
        // model.
        DFEGamePlayerLogModel log = (DFEGamePlayerLogModel) parse(CallController.GAMEPLAYERLOG, true,
                "{\"data\":{\"player_logs\":[{\"uid\":\"l1\",\"gid\":\"g1\",\"tid\":\"11\"}]}}").get(0);
        assertEquals("11", log.getTeamid());

        // A realtime play-by-play array gives one model per element, in order, so index 1 is the
        // play with period "3".
        List<?> plays = parse(CallController.PLAYBYPLAY, true, "[{\"gid\":\"g1\",\"p\":\"2\"},{\"gid\":\"g1\",\"p\":\"3\"}]");
        assertEquals("3", ((DFEPlayByPlayModel) plays.get(1)).getPeriod());
    }

    @Test
    public void keepsNestedMixFieldsAsText() {
        DFEMenuModel menu = (DFEMenuModel) parse(CallController.MENU, false, "{\"data\":{\"menu\":[{\"uid\":\"m\","
                + "\"menus\":[{\"key\":\"home\",\"items\":[{\"key\":\"a\",\"custom_fields\":{\"x\":1}}]}]}]}}").get(0);

        // The item's custom_fields object comes back as its JSON text, not as a parsed structure.
        assertEquals("{\"x\":1}", menu.getMenus().get(0).getItems().get(0).getCustomFields());
    }

    @Test
    public void givesNoListForTextThatIsNotAResponse() {
        // For TEAM without the realtime flag, a bare array with no data wrapper gives null, and so
        // does text that is not JSON.
        assertNull(parse(CallController.TEAM, false, "[{\"uid\":\"t\"}]"));
        assertNull(parse(CallController.TEAM, false, "not json"));
    }
}
