/*
 * Pairs an element with a path and a binary value, and can fill that value from the file at the
 * path. loadValueFromPath reads the file into a SerialBlob, which getStream later copies into an
 * in-memory byte stream; setPath must be called before loading.
 */
package com.soltano.dom;

import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.ModelRuntimeException;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.Blob;
import java.sql.SQLException;

import javax.sql.rowset.serial.SerialBlob;

/**
 * An association between an IElement and a Blob, identified by a path.
 * 
 */
public class Resource {
  /**
   * Marked transient, so Java serialization leaves the owning element out.
   */
  protected transient IElement parent;
  private String path;
  private Blob value;
  
  public IElement getParent() {
    return this.parent;
  }
  
  public void setParent(IElement anElement) throws ModelException {
    this.parent = anElement;
  }
  
  public void setValue(Blob aBlob) throws IOException, SQLException {
    this.value = aBlob;
  }
  
  public Blob getValue() {
    return this.value;
  }
  
  public OutputStream getStream() {
    // Stays null when no value has been set.
    OutputStream rcOutputStream = null;
    if(getValue() != null) {
      Blob rcBlob = getValue();
      try {
        // Blob positions start at 1, so this copies every byte from the first.
        byte[] rcBuf = rcBlob.getBytes(1, (int)rcBlob.length());
        rcOutputStream = new ByteArrayOutputStream();
        rcOutputStream.write(rcBuf);
      }
      catch(Exception anException) {
        anException.printStackTrace();
        // Failures surface unchecked, so callers need no checked handling.
        throw new ModelRuntimeException(anException.getMessage());
      }
    }
    return rcOutputStream;
  }
  
  public void setPath(String aPath) throws IOException, SQLException {
    // A null path is ignored and the previous path is kept.
    if(aPath != null) {
      this.path = aPath;
    }
  }
  
  public String getPath() {
    return this.path;
  }
  
  public void loadValueFromPath() throws IOException, SQLException {
    File rcFile = new File(getPath());
    long rcFileSize = rcFile.length();
    byte[] buffer = new byte[(int)rcFileSize];
    BufferedInputStream rcBuff = new BufferedInputStream(new FileInputStream(rcFile));
    try {
      // A single short read fails; for example, 8 bytes read from a 10-byte file throws.
      if(rcBuff.read(buffer) != rcFileSize) {
        throw new IOException("The file could not be read properly."); //$NON-NLS-1$
      }
    }
    finally {
      // The stream is closed even when the size check throws.
      rcBuff.close();
    }
    // The value is replaced only after the whole file was read.
    this.value = new SerialBlob(buffer);
  }
}
