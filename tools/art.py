#!/usr/bin/env python3
"""Plain placeholder art and sounds for the game: solid shapes as PNG, with a word where a
button needs one, short WAV tones, and the packed art assets/res<W><H>.bin that BinManager reads.
Run from the project's root: python3 tools/art.py"""
import math, struct, wave, zlib

FONT = {  # 5x7 capitals and digits, one row a string
	'A': "01110 10001 10001 11111 10001 10001 10001",
	'C': "01110 10001 10000 10000 10000 10001 01110", 'D': "11110 10001 10001 10001 10001 10001 11110",
	'E': "11111 10000 10000 11110 10000 10000 11111", 'G': "01110 10001 10000 10111 10001 10001 01111",
	'I': "01110 00100 00100 00100 00100 00100 01110",
	'K': "10001 10010 10100 11000 10100 10010 10001", 'L': "10000 10000 10000 10000 10000 10000 11111",
	'M': "10001 11011 10101 10101 10001 10001 10001", 'N': "10001 11001 10101 10011 10001 10001 10001",
	'O': "01110 10001 10001 10001 10001 10001 01110", 'P': "11110 10001 10001 11110 10000 10000 10000",
	'R': "11110 10001 10001 11110 10100 10010 10001", 'S': "01111 10000 10000 01110 00001 00001 11110",
	'T': "11111 00100 00100 00100 00100 00100 00100", 'U': "10001 10001 10001 10001 10001 10001 01110",
	'W': "10001 10001 10001 10101 10101 10101 01010",
	'Y': "10001 10001 01010 00100 00100 00100 00100",
	'F': "11111 10000 10000 11110 10000 10000 10000", 'H': "10001 10001 10001 11111 10001 10001 10001",
	'0': "01110 10011 10101 10101 11001 10001 01110", '1': "00100 01100 00100 00100 00100 00100 01110",
	'2': "01110 10001 00001 00010 00100 01000 11111", '3': "11110 00001 00001 01110 00001 00001 11110",
	' ': "00000 00000 00000 00000 00000 00000 00000",
	'Q': "01110 10001 10001 10001 10101 10010 01101", '4': "00010 00110 01010 10010 11111 00010 00010",
	'5': "11111 10000 11110 00001 00001 10001 01110", '6': "00110 01000 10000 11110 10001 10001 01110",
	'7': "11111 00001 00010 00100 01000 01000 01000", '8': "01110 10001 10001 01110 10001 10001 01110",
	'9': "01110 10001 10001 01111 00001 00010 01100", '<': "00010 00100 01000 10000 01000 00100 00010",
	'>': "01000 00100 00010 00001 00010 00100 01000",
}


class Canvas:
	def __init__(self, w, h, color=None):
		self.w, self.h = w, h
		self.px = [[color or (0, 0, 0, 0)] * w for _ in range(h)]

	def rect(self, x, y, w, h, color):
		for j in range(max(0, y), min(self.h, y + h)):
			for i in range(max(0, x), min(self.w, x + w)):
				self.px[j][i] = color

	def ellipse(self, x, y, w, h, color):
		cx, cy, rx, ry = x + w / 2.0, y + h / 2.0, w / 2.0, h / 2.0
		for j in range(max(0, y), min(self.h, y + h)):
			for i in range(max(0, x), min(self.w, x + w)):
				if ((i + 0.5 - cx) / rx) ** 2 + ((j + 0.5 - cy) / ry) ** 2 <= 1:
					self.px[j][i] = color

	def text(self, word, x, y, w, h, color):
		"""Draws word centred in the box, as large as fits."""
		word = word.upper()
		scale = max(1, min((w - 4) // (6 * len(word)), (h - 4) // 8))
		tx = x + (w - (6 * len(word) - 1) * scale) // 2
		ty = y + (h - 7 * scale) // 2
		for n, ch in enumerate(word):
			for r, row in enumerate(FONT[ch].split()):
				for c, bit in enumerate(row):
					if bit == '1':
						self.rect(tx + (n * 6 + c) * scale, ty + r * scale, scale, scale, color)

	def png(self):
		raw = b"".join(b"\0" + bytes(v for p in row for v in p) for row in self.px)
		def chunk(kind, data):
			return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xffffffff)
		return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", self.w, self.h, 8, 6, 0, 0, 0))
				+ chunk(b"IDAT", zlib.compress(raw, 9)) + chunk(b"IEND", b""))

	def save(self, path):
		with open(path, "wb") as f:
			f.write(self.png())


def button(w, h, fill, word, ink=(255, 255, 255, 255)):
	c = Canvas(w, h)
	c.rect(0, 0, w, h, fill)
	c.text(word, 0, 0, w, h, ink)
	return c


def tone(path, freqs, ms=180, rate=11025):
	"""A short sine tone; several frequencies play one after another."""
	n = rate * ms // 1000 // len(freqs)
	frames = b"".join(struct.pack("<h", int(12000 * math.sin(2 * math.pi * f * i / rate) * (1 - i / n)))
			for f in freqs for i in range(n))
	with wave.open(path, "wb") as w:
		w.setnchannels(1)
		w.setsampwidth(2)
		w.setframerate(rate)
		w.writeframes(frames)


def android_res():
	icon = Canvas(48, 48)
	icon.ellipse(4, 4, 40, 40, (40, 120, 220, 255))
	icon.save("res/drawable/icon.png")
	Canvas(240, 320, (30, 60, 120, 255)).save("res/drawable/logo240x320.png")
	button(320, 67, (200, 90, 20, 255), "MORE GAMES").save("res/drawable/link_320x480.png")
	button(320, 67, (150, 40, 140, 255), "MORE GAMES").save("res/drawable/link_320x480_jp.png")
	button(480, 100, (200, 90, 20, 255), "MORE GAMES").save("res/drawable/link_480x800.png")
	button(480, 100, (150, 40, 140, 255), "MORE GAMES").save("res/drawable/link_480x800_jp.png")
	tone("res/raw/fail.wav", [330, 220])
	tone("res/raw/hit.wav", [150], 80)
	tone("res/raw/item.wav", [880, 1320], 120)
	tone("res/raw/succeed.wav", [523, 659, 784], 300)


# Per screen size: ball, item, trap, target and block diameters, item effect, ready ring and stage
# info heights (Size_Reforence_data), then the unit u that the menus and panels are measured in.
SIZES = {(320, 480): dict(ball=31, item=17, trap=33, target=33, block=9, effect=42, ring=30, info=145, u=1.0),
		(480, 800): dict(ball=59, item=33, trap=65, target=67, block=15, effect=61, ring=45, info=261, u=1.5)}
LIT, NORMAL, INK, DARK = (245, 160, 30, 255), (40, 60, 140, 255), (255, 255, 255, 255), (30, 30, 30, 255)


def disc(d, color):
	c = Canvas(d, d)
	c.ellipse(0, 0, d, d, color)
	return c


def sheet(cols, rows, cw, ch, cell):
	"""A sheet of cols x rows cells; cell(c, col, row, x, y) draws each one."""
	c = Canvas(cols * cw, rows * ch)
	for r in range(rows):
		for k in range(cols):
			cell(c, k, r, k * cw, r * ch)
	return c


def states(w, h):
	"""A control's two states stacked: lit on top, normal below."""
	return sheet(1, 2, w, h, lambda c, k, r, x, y: c.rect(x + 2, y + 2, w - 4, h - 4, (LIT, NORMAL)[r]))


def labels(words, cw, ch):
	"""Label cells: normal in the left column, lit in the right, one row a word."""
	return sheet(2, len(words), cw, ch, lambda c, k, r, x, y: (c.rect(x + 1, y + 1, cw - 2, ch - 2, (NORMAL, LIT)[k]),
			c.text(words[r], x, y, cw, ch, (INK, DARK)[k])))


def frame(c, x, y, w, h, t, color):
	for fx, fy, fw, fh in ((x, y, w, t), (x, y + h - t, w, t), (x, y, t, h), (x + w - t, y, t, h)):
		c.rect(fx, fy, fw, fh, color)


def game_art(sw, sh):
	z = SIZES[(sw, sh)]
	u = lambda v: int(v * z["u"])
	art = {}
	for loc in ("sc", "tc", "jp", "en"):
		art["cover_%s.gif" % loc] = Canvas(sw, sh, (20, 90, 60, 255))
		art["menu_%s.png" % loc] = labels(["START", "HELP", "SETTINGS", "QUIT", "RESUME", "RETRY"], u(160), u(40))
		art["menu2_%s.png" % loc] = labels(["PLASTIC", "WOOD", "METAL"], u(160), u(36))
	art["logo_3gt.gif"] = Canvas(u(240), u(120), (30, 80, 200, 255))
	art["the9.png"] = disc(u(160), (200, 30, 30, 255))
	art["menubg.png"] = states(u(200), u(50))
	art["menu2bg.png"] = states(u(220), u(50))
	art["botton1.png"] = states(u(200), u(50))
	art["cover2.gif"] = Canvas(sw, sh, (20, 70, 80, 255))
	tw, th = u(90), u(95)
	lock = Canvas(tw, th)
	lock.rect(2, 2, tw - 4, th - 4, (110, 110, 110, 255))
	lock.text("LOCK", 0, 0, tw, th, (60, 60, 60, 255))
	art["lock.png"] = lock
	hues = [(200, 60, 60), (220, 140, 40), (200, 200, 40), (60, 180, 60), (40, 170, 170), (60, 100, 220),
			(140, 70, 210), (210, 70, 160), (150, 110, 70)]
	for n, first in enumerate(range(1, 50, 6)):
		name = "select%d_%d.png" % (first, min(first + 5, 50))
		cols, rows = (2, 1) if first == 49 else (3, 2)
		art[name] = sheet(cols, rows, tw, th, lambda c, k, r, x, y, n=n, first=first: (
				c.rect(x + 2, y + 2, tw - 4, th - 4, hues[n] + (255,)), c.text(str(first + r * 3 + k), x, y, tw, th, INK)))
	art["select_ani.png"] = sheet(3, 1, tw, th, lambda c, k, r, x, y: frame(c, x, y, tw, th, 2 + 2 * k, (255, 230, 0, 255)))
	aw = u(40)
	art["fast_arrow.png"] = sheet(2, 2, aw, aw, lambda c, k, r, x, y: (c.rect(x + 2, y + 2, aw - 4, aw - 4,
			((250, 220, 60, 255), (170, 140, 30, 255))[r]), c.text("<>"[k], x, y, aw, aw, DARK)))
	art["ok_back.png"] = sheet(2, 1, u(100), u(50), lambda c, k, r, x, y: c.rect(x + 2, y + 2, u(100) - 4, u(50) - 4,
			((40, 150, 60, 255), (170, 50, 40, 255))[k]))
	art["option.png"] = Canvas(u(300), u(250), (45, 35, 25, 255))
	# LoseScreen puts the link view 45% of the panel's height above its middle, 20 px above the
	# screen's: the panel's word goes in the strip above that
	lose = Canvas(u(280), u(160), (110, 30, 30, 255))
	lose.text("FAILED", 0, 0, u(280), u(8) + 18, INK)
	art["lose2.png"] = lose
	art["stagebg.png"] = Canvas(sw - u(20), z["info"], (20, 20, 40, 210))
	art["arrow.png"] = sheet(2, 1, u(20), u(20), lambda c, k, r, x, y: (c.rect(x, y, u(20), u(20), (250, 220, 60, 255)),
			c.text("<>"[k], x, y, u(20), u(20), DARK)))
	art["bg_01.gif"] = Canvas(sw, sh, (205, 175, 125, 255))
	art["bg_02.gif"] = Canvas(sw, sh, (165, 190, 120, 255))
	for i, color in enumerate([(220, 40, 40), (150, 95, 45), (175, 175, 195)]):
		art["ball%d.png" % (i + 1)] = disc(z["ball"], color + (255,))
	for i, color in enumerate([(255, 210, 0), (0, 200, 220), (120, 220, 60)]):
		art["item%d.gif" % (i + 1)] = disc(z["item"], color + (255,))
	e = z["effect"]
	art["item_effect.gif"] = sheet(4, 1, e, e, lambda c, k, r, x, y: c.ellipse(x + k * e // 8, y + k * e // 8,
			e - k * e // 4, e - k * e // 4, (255, 240, 120, 255)))
	t = z["target"]
	art["target.gif"] = sheet(3, 1, t, t, lambda c, k, r, x, y: c.ellipse(x, y, t, t, (30, 150 + 40 * k, 60, 255)))
	art["trap.gif"] = disc(z["trap"], (15, 15, 15, 255))
	art["trapsd.gif"] = disc(z["trap"], (0, 0, 0, 255))
	b = z["block"]
	art["block.gif"] = Canvas(b, b, (110, 60, 30, 255))
	art["blockshadow.gif"] = Canvas(b, b, (0, 0, 0, 255))
	art["railshadow.gif"] = Canvas(b + 6, b + 6, (0, 0, 0, 255))
	art["railmask.gif"] = Canvas(b, b, (0, 0, 0, 255))
	art["shadow.gif"] = disc(z["ball"] + 4, (0, 0, 0, 255))
	for i in range(3):
		art["ready%d.gif" % i] = disc(z["ring"], ((255, 255, 255, 255), (255, 230, 0, 255), (60, 220, 60, 255))[i])
	return art


def pack(path, files):
	"""BinManager's format: needkey 0, count, offset of the data, (name length, name, size) each,
	then the data in the same order."""
	names = sorted(files)
	data = [files[n].png() for n in names]
	head = b"".join(struct.pack(">B", len(n)) + n.encode() + struct.pack(">I", len(d)) for n, d in zip(names, data))
	with open(path, "wb") as f:
		f.write(struct.pack(">BII", 0, len(names), 9 + len(head)) + head + b"".join(data))


if __name__ == "__main__":
	android_res()
	for w, h in SIZES:
		pack("assets/res%d%d.bin" % (w, h), game_art(w, h))
