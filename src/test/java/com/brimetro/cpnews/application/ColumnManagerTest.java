/*
 * Runs ColumnManager against an HTTP server made for each test, which lists whatever ids remote
 * holds. @Before points BaseApi.SERVER_PROPERTY at that server and @After restores the earlier
 * value, which is the shared TestServer's, started once for the class. One test checks that
 * loading merges the user's saved order with the server's current list. The other checks that
 * saved user columns come back with RECOMMEND first and LOCATION at its saved place.
 */
package com.brimetro.cpnews.application;

import static org.junit.Assert.assertEquals;

import com.brimetro.cpnews.TestServer;
import com.brimetro.cpnews.api.BaseApi;
import com.brimetro.cpnews.model.receive.Column;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * ColumnManager merges the server's columns with the ones kept for the user (no one logged in).
 */
@RunWith(RobolectricTestRunner.class)
public class ColumnManagerTest {

    /**
     * A JDK HttpServer on a loopback port, created in startServer and stopped in stopServer.
     */
    private HttpServer server;
    /** The columns the server lists now. */
    private volatile List<String> remote;
    /** The server setting before this test (the shared test server's), put back afterwards. */
    private String previous;

    @BeforeClass
    public static void shared() throws Exception {
        TestServer.start();
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Answers with status ok and a result array with one entry per id in remote, named 栏目 plus
        // the id, the same names the tests give their own Column objects.
        server.createContext("/column/getColumnList", exchange -> {
            JSONArray result = new JSONArray();
            try {
                for (String id : remote) {
                    result.put(new JSONObject().put("columnID", id).put("columnName", "栏目" + id));
                }
                byte[] body = new JSONObject().put("status", "ok").put("result", result).toString()
                        .getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } catch (Exception e) {
                exchange.sendResponseHeaders(500, -1);
            }
        });
        server.start();
        // Must be read before the setting is overwritten, so stopServer can put the shared server
        // back.
        previous = System.getProperty(BaseApi.SERVER_PROPERTY);
        System.setProperty(BaseApi.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        System.setProperty(BaseApi.SERVER_PROPERTY, previous);
        // stop(0) returns without waiting for exchanges still in progress.
        server.stop(0);
    }

    /** Column ids without the Recommend and Location columns the manager adds. */
    private static List<String> ids(List<Column> columns) {
        List<String> ids = new ArrayList<>();
        for (Column column : columns) {
            if (!column.equals(Column.RECOMMEND) && !column.equals(Column.LOCATION)) {
                ids.add(column.columnID);
            }
        }
        return ids;
    }

    @Test
    public void loadKeepsTheUsersOrderAndDropsColumnsTheServerNoLongerHas() throws Exception {
        remote = Arrays.asList("c1", "c2", "c3", "c4", "c5");
        // Any load (the first run splits the server's list) leaves the next one to merge.
        ColumnManager.loadColumns();
        // The user keeps four columns in an order of their own, as the subscribe screen saves them.
        List<Column> mine = new ArrayList<>();
        for (String id : Arrays.asList("c4", "c1", "c3", "c2")) {
            mine.add(new Column(id, "栏目" + id));
        }
        ColumnManager.saveUserColumns(mine);
        // The server then drops c2 and adds c6.
        remote = Arrays.asList("c1", "c3", "c4", "c5", "c6");

        // Worked trace: the saved order is c4, c1, c3, c2 and the server now lists c1, c3, c4, c5,
        // c6. The user keeps c4, c1, c3 in its own order with c2 dropped. The columns the user
        // does not have, c5 and c6, become the other columns in server order.
        assertEquals(Arrays.asList("c4", "c1", "c3"), ids(ColumnManager.loadColumns()));
        assertEquals(Arrays.asList("c5", "c6"), ids(ColumnManager.getOtherColumns()));
    }

    @Test
    public void userColumnsComeBackWithRecommendFirstAndLocationAtItsSavedPlace() {
        Column news = new Column("A", "要闻");
        Column sport = new Column("B", "体育");
        Column food = new Column("C", "美食");

        // The saved list is in a mutable ArrayList and places LOCATION in the middle, so the test
        // can check that its position survives.
        ColumnManager.saveUserColumns(new ArrayList<>(Arrays.asList(Column.RECOMMEND, news, sport, Column.LOCATION, food)));
        List<Column> columns = ColumnManager.getUserColumns();
        assertEquals(Arrays.asList(Column.RECOMMEND, news, sport, Column.LOCATION, food), columns);
        // The column's name comes back along with its position.
        assertEquals("体育", columns.get(2).columnName);

        // Location 不在用户栏目里时只补回 Recommend
        ColumnManager.saveUserColumns(new ArrayList<>(Arrays.asList(food, news)));
        // RECOMMEND is put back in front even though this save left it out.
        assertEquals(Arrays.asList(Column.RECOMMEND, food, news), ColumnManager.getUserColumns());
    }
}
