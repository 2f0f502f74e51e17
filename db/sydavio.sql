-- Schema and sample rows for file -> open database (sydavio.io.db.DatabaseGraphReader).
-- Load with: mysql < db/sydavio.sql   (creates the database GETPnG, the dialog's default).
-- Table names are case-sensitive on Linux servers; keep this exact case.
-- Sample: subset 1 holds links A -activate-> B -binds to-> C -inhibit-> A (a cycle) and C -expression-> D.

CREATE DATABASE IF NOT EXISTS GETPnG;
USE GETPnG;

DROP TABLE IF EXISTS Submitter, SubsetType, Subset, LinkType, LinkCategoryType, Link, LinkRoleType, Nodes, LinkPiece, WebDatabase, DatabaseReference;

CREATE TABLE Submitter (ID INT PRIMARY KEY, Name_First VARCHAR(50), Name_Last VARCHAR(50));
CREATE TABLE SubsetType (ID INT PRIMARY KEY, Submitter_ID INT, Description VARCHAR(255), Date_Created DATE);
CREATE TABLE Subset (Subset_ID INT, Link_ID INT);
CREATE TABLE LinkType (ID INT PRIMARY KEY, Link_Type VARCHAR(50));
CREATE TABLE LinkCategoryType (ID INT PRIMARY KEY, Link_Category VARCHAR(50));
CREATE TABLE Link (ID INT PRIMARY KEY, Link_Type_ID INT, Submitter_ID INT, Date_Submitted DATE,
                   Confidence DOUBLE, Strength DOUBLE, LinkCategory_ID INT);
CREATE TABLE LinkRoleType (ID INT PRIMARY KEY, Role VARCHAR(20));
CREATE TABLE Nodes (ID INT PRIMARY KEY, Node_Label VARCHAR(100), NodeDescription VARCHAR(255),
                    Submitter_ID INT, Date_Submitted DATE, ExternalRef_ID INT, Organelle_ID INT);
CREATE TABLE LinkPiece (Link_ID INT, Node_ID INT, Role_ID INT);
CREATE TABLE WebDatabase (ID INT PRIMARY KEY, Database_Name VARCHAR(100));
CREATE TABLE DatabaseReference (ExtReference_ID INT, Database_ID INT, Accession_Code VARCHAR(50));

INSERT INTO Submitter VALUES (1, 'Ada', 'Lovelace');
INSERT INTO SubsetType VALUES (1, 1, 'demo subset', '2004-01-01');
INSERT INTO LinkType VALUES (1, 'activate'), (2, 'binds to'), (3, 'inhibit'), (4, 'expression');
INSERT INTO LinkCategoryType VALUES (1, 'regulatory');
INSERT INTO LinkRoleType VALUES (1, 'from'), (2, 'to');
INSERT INTO WebDatabase VALUES (1, 'GenBank');
INSERT INTO DatabaseReference VALUES (1, 1, 'X00001');
INSERT INTO Nodes VALUES (1, 'A', 'gene A', 1, '2004-01-01', 1, NULL),
                         (2, 'B', 'protein B', 1, '2004-01-01', 1, NULL),
                         (3, 'C', 'protein C', 1, '2004-01-01', 1, NULL),
                         (4, 'D', 'gene D', 1, '2004-01-01', 1, NULL);
INSERT INTO Link VALUES (1, 1, 1, '2004-01-01', 0.9, 0.5, 1),
                        (2, 2, 1, '2004-01-01', 0.8, 0.5, 1),
                        (3, 3, 1, '2004-01-01', 0.7, 0.5, 1),
                        (4, 4, 1, '2004-01-01', 0.6, 0.5, 1);
INSERT INTO LinkPiece VALUES (1, 1, 1), (1, 2, 2), (2, 2, 1), (2, 3, 2), (3, 3, 1), (3, 1, 2), (4, 3, 1), (4, 4, 2);
INSERT INTO Subset VALUES (1, 1), (1, 2), (1, 3), (1, 4);
