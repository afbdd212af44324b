// Stand-in for the app's backend server: the favourite team's settings file and its voting's photos.
package biz.cylevik.winline.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Stands in for {@code static-data/favteam/conf/<team id>}: the team's settings from the data file's
 * "teamConf" part (voting state and its sections), "general" made from the team's colour and fund in
 * "teams"; and {@code static-data/favteam/img/<name>.png}: a photo those sections name (a PNG whose
 * size and colour come from the name's digits).
 */
final class TeamConf {
    private TeamConf() {
    }

    static Rest.Response rest(Store store, String path) {
        int k = path.indexOf("/static-data/favteam/conf/");
        if (k >= 0) {
            String id = path.substring(k + "/static-data/favteam/conf/".length());
            JsonElement conf = store.data.teamConf == null ? null : store.data.teamConf.get(id);
            Teams.Team team = store.teams().config.list.stream().filter(t -> String.valueOf(t.superId).equals(id)).findFirst().orElse(null);
            if (conf == null || team == null) return null;
            JsonObject o = conf.getAsJsonObject().deepCopy();
            JsonObject general = new JsonObject();
            general.addProperty("color", team.color);
            general.addProperty("sum", team.fund);
            general.add("voting", o.remove("voting"));
            o.add("general", general);
            return new Rest.Response(200, o);
        }
        k = path.indexOf("/static-data/favteam/img/");
        if (k < 0 || !path.endsWith(".png")) return null;
        int n = path.substring(k).replaceAll("\\D", "").hashCode();
        BufferedImage image = new BufferedImage(16 + Math.floorMod(n, 16), 16, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) for (int y = 0; y < 16; y++) image.setRGB(x, y, n);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Rest.Response(png.toByteArray());
    }
}
