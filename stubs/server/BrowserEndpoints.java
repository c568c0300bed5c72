/*
 * Each route is registered once for each key that data.json holds when register runs, but its
 * handler looks the value up again on every request. A value changed later therefore shows up,
 * while a key added later gets no route. The PDF's xref offsets are the builder's length taken
 * just before each object is appended.
 */
package server;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * What the in-app browser fetches: the web cache list and its files, PDF reports (a one-page PDF
 * showing the report's title) and pictures (a plain picture of the listed colour), all from
 * data.json.
 */
final class BrowserEndpoints {

    private BrowserEndpoints() {
    }

    static void register(final BackendServer server) {
        final JsonObject data = server.data;
        server.on("tms/h5/cache-urls.php", (request, params) -> BackendServer.json(data.get("webCache")));
        for (final String path : data.getAsJsonObject("webFiles").keySet()) {
            server.on(path, (request, params) -> new MockResponse()
                    .setBody(data.getAsJsonObject("webFiles").get(path).getAsString()));
        }
        for (final String path : data.getAsJsonObject("pdfFiles").keySet()) {
            server.on(path, (request, params) -> file("application/pdf",
                    pdf(data.getAsJsonObject("pdfFiles").get(path).getAsString())));
        }
        for (final String path : data.getAsJsonObject("pictures").keySet()) {
            server.on(path, (request, params) -> file("image/png",
                    png(data.getAsJsonObject("pictures").get(path).getAsString())));
        }
    }

    private static MockResponse file(String type, byte[] content) {
        return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(content));
    }

    /** A one-page PDF with the (ASCII) text on it. */
    static byte[] pdf(String text) {
        String content = "BT /F1 14 Tf 40 100 Td (" + text.replace("(", "\\(").replace(")", "\\)") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 200] /Contents 4 0 R"
                        + " /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** A 64x64 picture of one colour (#rrggbb). */
    static byte[] png(String color) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, Color.decode(color).getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
