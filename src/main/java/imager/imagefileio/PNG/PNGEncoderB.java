/*
 * Builds the PNG in memory: the pixel rows are filtered and deflated first, then that IDAT payload
 * is wrapped between the signature, the IHDR chunk and IEND, each chunk through writeChunk. The
 * caller gets the whole file as one byte array and writes it out itself.
 */
package imager.imagefileio.PNG;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

/**
 * Encodes a BufferedImage as PNG bytes: 8 bits a channel, RGB or (with alpha) RGBA, each row
 * filtered with the chosen filter (0 none, 1 sub, 2 up) and deflated at the compression level
 * 0 (none) .. 9 (best).
 */
public class PNGEncoderB {

  BufferedImage m_Image;

  boolean       m_EncodeAlpha;

  int           m_Filter;

  int           m_Compression;

  public PNGEncoderB(BufferedImage image, boolean encodeAlpha, int filter,
      int compression) {
    m_Image = image;
    m_EncodeAlpha = encodeAlpha;
    m_Filter = filter;
    m_Compression = compression;
  }

  public byte[] pngEncode() throws IOException {
    int width = m_Image.getWidth();
    int height = m_Image.getHeight();
    int bpp = m_EncodeAlpha ? 4 : 3;
    byte[] row = new byte[width * bpp];
    byte[] prev = new byte[width * bpp];
    ByteArrayOutputStream data = new ByteArrayOutputStream();
    // The Deflater gets m_Compression as its level, and its zlib output is the stream format IDAT
    // needs.
    DeflaterOutputStream deflater = new DeflaterOutputStream(data, new Deflater(m_Compression));
    for (int y = 0; y < height; y++) {
      for (int x = 0; x < width; x++) {
        int argb = m_Image.getRGB(x, y);
        row[x * bpp] = (byte) (argb >> 16);
        row[x * bpp + 1] = (byte) (argb >> 8);
        row[x * bpp + 2] = (byte) argb;
        if (m_EncodeAlpha)
          row[x * bpp + 3] = (byte) (argb >>> 24);
      }
      // Every scanline starts with its filter type byte, so a decoder knows how to undo that row.
      deflater.write(m_Filter);
      for (int i = 0; i < row.length; i++) {
        // sub takes the same channel of the pixel to the left, up the one in the row above
        int left = i >= bpp ? row[i - bpp] : 0;
        // The filter uses raw, unfiltered bytes, and write keeps only the low 8 bits, so the
        // difference wraps mod 256. For example, with bpp 3 the sub filter turns the row
        // 10,20,30,15,25,40 into 10,20,30,5,5,10. On the first row prev is all zeros, so up leaves
        // that row unchanged.
        deflater.write(row[i] - (m_Filter == 1 ? left : m_Filter == 2 ? prev[i] : 0));
      }
      // The swap keeps the raw row as prev for the next row without copying. Every byte of row is
      // overwritten on the next pass.
      byte[] swap = prev;
      prev = row;
      row = swap;
    }
    deflater.close();

    ByteArrayOutputStream header = new ByteArrayOutputStream();
    DataOutputStream ihdr = new DataOutputStream(header);
    ihdr.writeInt(width);
    ihdr.writeInt(height);
    // The five IHDR bytes are bit depth 8, colour type 6 (RGBA) or 2 (RGB), then compression,
    // filter method and interlace, all 0.
    ihdr.write(new byte[] {8, (byte) (m_EncodeAlpha ? 6 : 2), 0, 0, 0});

    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bytes);
    // Fixed eight-byte PNG signature that every PNG file starts with.
    out.write(new byte[] {(byte) 137, 'P', 'N', 'G', 13, 10, 26, 10});
    writeChunk(out, "IHDR", header.toByteArray());
    writeChunk(out, "IDAT", data.toByteArray());
    writeChunk(out, "IEND", new byte[0]);
    return bytes.toByteArray();
  }

  /**
   * A chunk is its data length, the four-letter type, the data, then a CRC-32 computed over the
   * type and data but not the length.
   */
  void writeChunk(DataOutputStream out, String type, byte[] data) throws IOException {
    CRC32 crc = new CRC32();
    crc.update(type.getBytes("US-ASCII"));
    crc.update(data);
    out.writeInt(data.length);
    out.writeBytes(type);
    out.write(data);
    // getValue holds the CRC in the low 32 bits of a long, so the int cast keeps exactly those
    // four bytes.
    out.writeInt((int) crc.getValue());
  }
}
