#!/usr/bin/env python3
"""Build step: gives the packaged resources the type ids of the app's R.java.

R.java numbers anim as type 0x01 (as aapt2 does), but Debian's aapt v1 insists that attr is type
0x01. So public.xml pins anim at type 0x02, and after aapt this script swaps the two type ids of
package 0x7f everywhere: in resources.arsc (type strings, type chunks, every reference), in every
compiled XML of the resource apk, and in the R.java files that aapt wrote for the libraries.
Usage: swap-res-types.py RESOURCES_AP_ GEN_DIR
"""
import os
import re
import struct
import sys
import zipfile

A, B = 0x01, 0x02
REF_TYPES = {0x01, 0x02, 0x07, 0x08}  # reference, attribute, dynamic reference, dynamic attribute


def swap_id(v):
    if v >> 24 == 0x7f and (v >> 16) & 0xff in (A, B):
        return (v & 0xff00ffff) | ((B if (v >> 16) & 0xff == A else A) << 16)
    return v


def patch_u32(buf, off):
    struct.pack_into('<I', buf, off, swap_id(struct.unpack_from('<I', buf, off)[0]))


def patch_value(buf, off):  # Res_value: size u16, res0 u8, dataType u8, data u32
    if buf[off + 3] in REF_TYPES:
        patch_u32(buf, off + 4)


def chunks(buf, start, end):
    while start < end:
        ctype, hsize, size = struct.unpack_from('<HHI', buf, start)
        yield ctype, hsize, start, size
        start += size


def patch_type_chunk(buf, off, hsize, size):
    entry_count, entries_start = struct.unpack_from('<II', buf, off + 12)
    for i in range(entry_count):
        eoff = struct.unpack_from('<I', buf, off + hsize + 4 * i)[0]
        if eoff == 0xffffffff:
            continue
        e = off + entries_start + eoff
        esize, flags = struct.unpack_from('<HH', buf, e)
        if flags & 0x0001:  # a bag: parent, count, then (name, value) maps
            patch_u32(buf, e + 8)
            count = struct.unpack_from('<I', buf, e + 12)[0]
            m = e + esize
            for _ in range(count):
                patch_u32(buf, m)
                patch_value(buf, m + 4)
                m += 12
        else:
            patch_value(buf, e + esize)


def patch_arsc(buf):
    _, hsize, _ = struct.unpack_from('<HHI', buf, 0)
    for ctype, phsize, poff, psize in chunks(buf, hsize, len(buf)):
        if ctype != 0x0200 or struct.unpack_from('<I', buf, poff + 8)[0] != 0x7f:
            continue
        type_strings = poff + struct.unpack_from('<I', buf, poff + 268)[0]
        spool_hsize = struct.unpack_from('<H', buf, type_strings + 2)[0]
        idx = type_strings + spool_hsize  # string offsets of type ids 1 and 2
        first, second = struct.unpack_from('<II', buf, idx)
        struct.pack_into('<II', buf, idx, second, first)
        for ctype, chsize, coff, csize in chunks(buf, poff + phsize, poff + psize):
            if ctype in (0x0201, 0x0202):
                if buf[coff + 8] in (A, B):
                    buf[coff + 8] = B if buf[coff + 8] == A else A
                if ctype == 0x0201:
                    patch_type_chunk(buf, coff, chsize, csize)


def patch_xml(buf):
    _, hsize, _ = struct.unpack_from('<HHI', buf, 0)
    for ctype, chsize, coff, csize in chunks(buf, hsize, len(buf)):
        if ctype == 0x0180:  # resource map
            for o in range(coff + chsize, coff + csize, 4):
                patch_u32(buf, o)
        elif ctype == 0x0102:  # start element
            ext = coff + chsize
            astart, asize, acount = struct.unpack_from('<HHH', buf, ext + 8)
            for i in range(acount):
                patch_value(buf, ext + astart + i * asize + 12)
        elif ctype == 0x0104:  # CDATA
            patch_value(buf, coff + chsize + 4)


def main(apk, gen):
    tmp = apk + '.tmp'
    with zipfile.ZipFile(apk) as zin, zipfile.ZipFile(tmp, 'w') as zout:
        for info in zin.infolist():
            data = bytearray(zin.read(info))
            if info.filename == 'resources.arsc':
                patch_arsc(data)
            elif info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
                patch_xml(data)
            zout.writestr(info, bytes(data))
    os.replace(tmp, apk)
    pattern = re.compile(r'0x7f0([12])([0-9a-f]{4})')
    for root, _, files in os.walk(gen):
        for name in files:
            if name == 'R.java':
                path = os.path.join(root, name)
                with open(path) as f:
                    text = f.read()
                text = pattern.sub(lambda m: '0x7f0%d%s' % (3 - int(m.group(1)), m.group(2)), text)
                with open(path, 'w') as f:
                    f.write(text)


if __name__ == '__main__':
    main(sys.argv[1], sys.argv[2])
