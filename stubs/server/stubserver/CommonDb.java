// Stand-in for the app's backend: builds the common SQLite DB that sqlite/common/download serves, from /common.sql.
package stubserver;

import java.io.File;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

class CommonDb {
    final File file;

    /** Runs /common.sql into a new temp file; "{base}" in image columns becomes the server's address. */
    CommonDb(String base) throws Exception {
        file = File.createTempFile("common", ".db");
        file.deleteOnExit();
        String sql;
        try (InputStream in = CommonDb.class.getResourceAsStream("/common.sql");
             Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            sql = s.next();
        }
        try (Connection c = open(); Statement st = c.createStatement()) {
            for (String one : sql.split(";\\s*(\\n|$)")) {
                String body = one.replaceAll("(?m)^\\s*--.*$", "").trim();
                if (!body.isEmpty()) {
                    st.executeUpdate(body);
                }
            }
            for (String table : new String[]{"region", "brand"}) {
                try (PreparedStatement ps = c.prepareStatement(
                        "update " + table + " set image = replace(image, '{base}', ?)")) {
                    ps.setString(1, base);
                    ps.executeUpdate();
                }
            }
        }
    }

    private Connection open() throws SQLException {
        return DriverManager.getConnection("jdbc:sqlite:" + file.getAbsolutePath());
    }

    int version() throws SQLException {
        try (Connection c = open(); Statement st = c.createStatement();
             ResultSet rs = st.executeQuery("select version from version")) {
            return rs.next() ? rs.getInt(1) : -1;
        }
    }

    void setVersion(int version) throws SQLException {
        try (Connection c = open(); PreparedStatement ps = c.prepareStatement("update version set version = ?")) {
            ps.setInt(1, version);
            ps.executeUpdate();
        }
    }

    List<Model.Scene> scenes() throws SQLException {
        List<Model.Scene> list = new ArrayList<>();
        try (Connection c = open(); Statement st = c.createStatement();
             ResultSet rs = st.executeQuery("select id, name, detailed from scene order by id")) {
            while (rs.next()) {
                Model.Scene s = new Model.Scene();
                s.id = rs.getInt(1);
                s.name = rs.getString(2);
                s.detailed = rs.getString(3);
                list.add(s);
            }
        }
        return list;
    }

    List<Model.Region> regions() throws SQLException {
        List<Model.Region> list = new ArrayList<>();
        try (Connection c = open(); Statement st = c.createStatement();
             ResultSet rs = st.executeQuery("select * from region order by id")) {
            while (rs.next()) {
                Model.Region r = new Model.Region();
                r.id = rs.getInt("id");
                r.name = rs.getString("name");
                r.parentId = rs.getInt("parent_id");
                r.level = rs.getInt("level");
                r.image = rs.getString("image");
                r.detailed = rs.getString("detailed");
                r.longitude = rs.getDouble("longitude");
                r.latitude = rs.getDouble("latitude");
                r.extension1 = rs.getString("extension1");
                r.extension2 = rs.getString("extension2");
                r.extension3 = rs.getString("extension3");
                r.extension4 = rs.getString("extension4");
                list.add(r);
            }
        }
        return list;
    }

    byte[] bytes() throws Exception {
        return java.nio.file.Files.readAllBytes(file.toPath());
    }
}
