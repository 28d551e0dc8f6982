/*
 * Exercises DFEQueryManager's team and schedule queries against the local server that StandInRule
 * starts with records each test writes, then checks what the local database answers once that
 * server is stopped. The teams and games helpers each issue one query and wait on the main looper
 * through StandInRule.await, so every test reads a plain result. teams gives back either the
 * models or the ErrorModel, so a test can compare names or check an error. Order matters in each
 * test: a Network request must fill the database before the server stops and a Database or
 * fallback request is made.
 */
package com.vellator.dfe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.vellator.dfe.models.schedule.DFEScheduleModel;
import com.vellator.dfe.models.team.DFETeamModel;
import com.vellator.dfe.modules.callbacks.DFEResultCallback;
import com.vellator.dfe.modules.policy.ErrorModel;
import com.vellator.dfe.modules.policy.RequestType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DFEQueryManagerTest {

    /**
     * Three team records, two in the 2023 season and one in 2022; the queries ask for year 2023
     * and league "00", so only Bulls and Pacers are expected.
     */
    private static final String TEAMS = "["
            + "{\"uid\":\"t1\",\"tid\":\"1\",\"tn\":\"Pacers\",\"year\":2023,\"league_id\":\"00\",\"custom_fields\":\"{}\"},"
            + "{\"uid\":\"t2\",\"tid\":\"2\",\"tn\":\"Bulls\",\"year\":2023,\"league_id\":\"00\"},"
            + "{\"uid\":\"t3\",\"tid\":\"3\",\"tn\":\"Nets\",\"year\":2022,\"league_id\":\"00\"}]";

    @Rule
    public StandInRule standIn = new StandInRule();

    /** The models (or the error) of one getTeams call for the 2023 season, sorted by name. */
    private Object teams(RequestType requestType) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        // Sorts by the tn field ascending, which is why every expected list puts Bulls before
        // Pacers.
        DFEManager.getInst().getQueryManager().getTeams(null, 2023, "00", null, "tn", "ASC", -1, -1, requestType,
                new DFEResultCallback() {
                    @Override
                    public void onComplete(List<?> models, ErrorModel error) {
                        // The error is kept over the models when one is given, so a failed call
                        // returns an ErrorModel object rather than a list.
                        result.set(error != null ? error : models);
                    }
                });
        // await idles the main looper until the reference holds a value or 15 seconds pass, so a
        // call that never answers returns null here.
        return StandInRule.await(result);
    }

    private static List<String> names(Object models) {
        List<String> names = new ArrayList<>();
        // The cast only holds for a successful result; an ErrorModel from teams() fails here with
        // a ClassCastException.
        for (Object model : (List<?>) models) {
            names.add(((DFETeamModel) model).getTn());
        }
        return names;
    }

    @Test
    public void theCacheAnswersWhenTheServerIsGone() throws Exception {
        // Records have to be written before start(), since the server is started on the folder the
        // records were written to.
        standIn.records("teams", TEAMS).start();
        // This first Network answer is also stored in the local database, which every later
        // request in this test depends on.
        assertEquals(List.of("Bulls", "Pacers"), names(teams(RequestType.Network)));
        // From here any network attempt fails, so each following request must be answered from
        // what the database holds.
        standIn.stopServer();

        // DatabaseElseNetwork and Database read the stored rows, while NetworkElseDatabase tries
        // the stopped server first and falls back; all three must keep the year filter and the
        // name order of the network answer.
        assertEquals(List.of("Bulls", "Pacers"), names(teams(RequestType.DatabaseElseNetwork)));
        assertEquals(List.of("Bulls", "Pacers"), names(teams(RequestType.NetworkElseDatabase)));
        assertEquals(List.of("Bulls", "Pacers"), names(teams(RequestType.Database)));
    }

    @Test
    public void serverErrorsAndAnUnreachableHostReachTheErrorModel() throws Exception {
        // No records are written, so the server starts without data.
        standIn.start();
        AtomicReference<ErrorModel> serverError = new AtomicReference<>();
        // The lone "{" given as the first argument is expected to produce an error from the
        // server, whose message the assertion checks for the word errors.
        DFEManager.getInst().getQueryManager().getTeams("{", 2023, "00", null, null, null, -1, -1, RequestType.Network,
                new DFEResultCallback() {
                    @Override
                    public void onComplete(List<?> models, ErrorModel error) {
                        serverError.set(error);
                    }
                });
        assertTrue(StandInRule.await(serverError).getErrorMessage().contains("errors"));

        standIn.stopServer();
        // With the server stopped the request cannot connect, and the failure must still arrive as
        // an ErrorModel carrying a message.
        Object unreachable = teams(RequestType.Network);
        assertTrue(unreachable instanceof ErrorModel);
        assertNotNull(((ErrorModel) unreachable).getErrorMessage());

        // Nothing was stored in this test, because the earlier queries failed, so a Database
        // request reports NO_DATA_FOUND as an error rather than a list.
        Object nothingCached = teams(RequestType.Database);
        assertEquals(ErrorModel.NO_DATA_FOUND, ((ErrorModel) nothingCached).getErrorStatusCode());
    }

    @Test
    public void deletingEmptiesTheCache() throws Exception {
        standIn.records("teams", TEAMS).start();
        DFEQueryManager queryManager = DFEManager.getInst().getQueryManager();
        // Stores the 2023 teams so there is something to delete.
        teams(RequestType.Network);

        // Clears the team entries through the database manager directly.
        queryManager.getDatabaseManager().deleteDBEntries(DFETeamModel.class, null, false);
        assertTrue(queryManager.getDatabaseManager().getDBEntries(DFETeamModel.class, null).isEmpty());

        // Fills the database again so that deleteAllFromDatabase has team rows to remove.
        teams(RequestType.Network);
        queryManager.deleteAllFromDatabase();
        assertTrue(queryManager.getDatabaseManager().getDBEntries(DFETeamModel.class, null).isEmpty());
    }

    /** The game ids of one getGameSchedules call for the team. */
    private static List<String> games(String teamId, RequestType requestType) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        // The team id is the only filter given here, and sorting by gid ascending fixes the order
        // of the ids, such as g1 before g3.
        DFEManager.getInst().getQueryManager().getGameSchedules(null, teamId, "", "", -1, -1, -1, "", "", "gid", "ASC",
                requestType, new DFEResultCallback() {
                    @Override
                    public void onComplete(List<?> models, ErrorModel error) {
                        result.set(error != null ? error : models);
                    }
                });
        List<String> ids = new ArrayList<>();
        // Unlike teams(), this helper casts at once, so an ErrorModel fails the test with a
        // ClassCastException and a timeout fails it with a NullPointerException.
        for (Object model : (List<?>) StandInRule.await(result)) {
            ids.add(((DFEScheduleModel) model).getGameid());
        }
        return ids;
    }

    @Test
    public void cachedSchedulesKeepTheTeamTheyWereAskedFor() throws Exception {
        // Each game lists two team ids: A plays in g1 and g3, B only in g2, and Y in both g2 and
        // g3, so the teams' games overlap through Y.
        standIn.records("schedules", "["
                + "{\"gid\":\"g1\",\"team_ids\":[\"A\",\"X\"],\"h\":{\"tid\":\"A\"},\"v\":{\"tid\":\"X\"}},"
                + "{\"gid\":\"g2\",\"team_ids\":[\"B\",\"Y\"],\"h\":{\"tid\":\"B\"},\"v\":{\"tid\":\"Y\"}},"
                + "{\"gid\":\"g3\",\"team_ids\":[\"Y\",\"A\"],\"h\":{\"tid\":\"Y\"},\"v\":{\"tid\":\"A\"}}]").start();
        assertEquals(List.of("g1", "g3"), games("A", RequestType.Network));
        assertEquals(List.of("g2"), games("B", RequestType.Network));

        // The database now holds g1, g2 and g3, and its answer for A must match the network one
        // even though B's query was stored after it.
        assertEquals(List.of("g1", "g3"), games("A", RequestType.Database));
        standIn.stopServer();
        // With the server stopped, NetworkElseDatabase falls back to the database, and B must
        // still get only g2, not g3 which it would share with Y.
        assertEquals(List.of("g2"), games("B", RequestType.NetworkElseDatabase));
    }
}
